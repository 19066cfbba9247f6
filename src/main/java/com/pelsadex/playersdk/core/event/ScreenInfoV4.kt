/*
 * Describes a screen with a title, an optional main colour, a required layout and two optional
 * strings, read by Gson from keys "0" to "4". The two enum values go into the parcel by their name
 * strings and are turned back into constants with valueOf. Only mainColor gets a presence marker,
 * because layout can never be null.
 */
package com.pelsadex.playersdk.core.event

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class ScreenInfoV4(
    @SerializedName(value = "0")
    val title: String?,

    @SerializedName(value = "1")
    val mainColor: ScreenInfoV4Main?,

    @SerializedName(value = "2")
    val layout: ScreenInfoV4Layout,

    @SerializedName(value = "3")
    val imushnik: String?,

    @SerializedName(value = "4")
    val fourthField: String?,

    ) : Parcelable, Serializable {

    /**
     * Leaves mainColor and fourthField null.
     */
    constructor(title: String?, layout: ScreenInfoV4Layout, imushnik: String?) : this(title, null, layout, imushnik, null)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (mainColor == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The enum is stored by name, so renaming a constant breaks reading of parcels written
            // with the old name: valueOf throws IllegalArgumentException.
            dest.writeString(mainColor.name)
        }
        dest.writeString(layout.name)
        dest.writeString(imushnik)
        dest.writeString(fourthField)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScreenInfoV4> = object : Parcelable.Creator<ScreenInfoV4> {

            override fun createFromParcel(source: Parcel): ScreenInfoV4 = ScreenInfoV4(
                title = source.readString(),
                mainColor = if (source.readInt() == 0) null else ScreenInfoV4Main.valueOf(source.readString()!!),
                layout = ScreenInfoV4Layout.valueOf(source.readString()!!),
                imushnik = source.readString(),
                fourthField = source.readString(),
            )

            override fun newArray(size: Int): Array<ScreenInfoV4?> = arrayOfNulls(size)

        }

    }

}
