/*
 * Holds an image's pixel size, several URL variants and an optional colour palette, read by Gson
 * under short numeric keys or the longer alternate names, and passed between Android components as
 * a Parcelable or through Java serialization. writeToParcel and CREATOR.createFromParcel must stay
 * mirrored field for field: two ints, four nullable strings, then a 0/1 marker followed by the
 * palette's own fields only when the marker is 1.
 */
package com.pelsadex.playersdk.core.event

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import java.io.Serializable

class Image(
    @SerializedName(value = "w", alternate = ["width"]) val width: Int,
    @SerializedName(value = "h", alternate = ["height"]) val height: Int,

    @SerializedName(value = "0", alternate = ["src", "image_url"]) val src: String?,

    @SerializedName(value = "1", alternate = ["pic_url_small"]) val picUrlSmall: String?,
    @SerializedName(value = "2", alternate = ["pic_url_big"]) val picUrlBig: String?,

    @SerializedName(value = "3", alternate = ["src_light"]) val srcLight: String?,

    @SerializedName(value = "4", alternate = ["palette", "internal_palette"]) val palette: Palette?,
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeString(src)
        dest.writeString(picUrlSmall)
        dest.writeString(picUrlBig)
        dest.writeString(srcLight)
        // Palette writes its four ints with no null marker of its own, so this flag tells the
        // reader whether those ints follow; without it a null palette could not be told apart from
        // the next data in the parcel.
        if (palette == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            palette.writeToParcel(dest, flags)
        }
    }

    override fun toString(): String = "Image(w=$width, h=$height, src=$src, picUrlSmall=$picUrlSmall, picUrlBig=$picUrlBig, srcLight=$srcLight, palette=$palette)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {

            // Reads in exactly the write order; the palette is read only when the marker equals 1.
            override fun createFromParcel(source: Parcel): Image = Image(
                width = source.readInt(),
                height = source.readInt(),
                src = source.readString(),
                picUrlSmall = source.readString(),
                picUrlBig = source.readString(),
                srcLight = source.readString(),
                palette = if (source.readInt() == 1) Palette.CREATOR.createFromParcel(source) else null
            )

            // Used by the framework to size typed arrays; all slots start as null.
            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)

        }
    }
}
