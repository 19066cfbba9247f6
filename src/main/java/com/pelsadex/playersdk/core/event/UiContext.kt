/*
 * Bundles the screen info, theme, orientation and V4 screen info that go with a UI event. All four
 * parts are required and are parcelled in a fixed order. The two screen-info objects write their
 * own fields directly into the same parcel with no markers, and the two enums are written as name
 * strings.
 */
package com.pelsadex.playersdk.core.event

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class UiContext(
    @SerializedName(value = "0")
    val screenInfo: ScreenInfo,

    @SerializedName(value = "1")
    val theme: Theme,

    @SerializedName(value = "2")
    val orientation: Orientation,

    @SerializedName(value = "3")
    val screenInfoV4: ScreenInfoV4,

    ) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested object writes with no length or null marker, so the reader must call the
        // matching CREATOR at exactly this point for the following fields to line up.
        screenInfo.writeToParcel(dest, flags)
        dest.writeString(theme.name)
        dest.writeString(orientation.name)
        screenInfoV4.writeToParcel(dest, flags)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<UiContext> = object : Parcelable.Creator<UiContext> {

            // Each part is read in the same order it was written; the enum names go through
            // valueOf, which throws if a name is not a constant of the current enum.
            override fun createFromParcel(source: Parcel): UiContext = UiContext(
                screenInfo = ScreenInfo.CREATOR.createFromParcel(source),
                theme = Theme.valueOf(source.readString()!!),
                orientation = Orientation.valueOf(source.readString()!!),
                screenInfoV4 = ScreenInfoV4.CREATOR.createFromParcel(source),
            )

            override fun newArray(size: Int): Array<UiContext?> = arrayOfNulls(size)

        }

    }

}
