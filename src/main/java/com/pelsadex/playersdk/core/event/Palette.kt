/*
 * Holds four integer colours for an image, read by Gson under numeric keys or alternate names. It
 * can be parcelled standalone or inside Image, and it compares and hashes by value. The parcel
 * form is four ints in constructor order, with no null marker.
 */
package com.pelsadex.playersdk.core.event

import android.os.Parcel
import com.google.gson.annotations.SerializedName
import android.os.Parcelable
import java.io.Serializable

class Palette(
    @SerializedName(value = "0", alternate = ["center_color", "centerColor"]) val centerColor: Int,
    @SerializedName(value = "1", alternate = ["bottom_color", "bottomColor"]) val bottomColor: Int,
    @SerializedName(value = "2", alternate = ["color1"]) val color1: Int,
    @SerializedName(value = "3", alternate = ["color2"]) val color2: Int,
) : Parcelable, Serializable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(centerColor)
        dest.writeInt(bottomColor)
        dest.writeInt(color1)
        dest.writeInt(color2)
    }

    /**
     * Value equality over all four colours, so two palettes parsed separately compare equal when
     * every colour matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Palette) return false
        if (centerColor != other.centerColor) return false
        if (bottomColor != other.bottomColor) return false
        if (color1 != other.color1) return false
        if (color2 != other.color2) return false
        return true
    }

    /**
     * Mixes the fields with multiplier 31 to stay consistent with equals; for colours 1, 2, 3, 4
     * the result is ((1*31+2)*31+3)*31+4 = 31810, and large or negative colour values wrap
     * silently in Int arithmetic.
     */
    override fun hashCode(): Int {
        var result = centerColor
        result = 31 * result + bottomColor
        result = 31 * result + color1
        result = 31 * result + color2
        return result
    }

    override fun toString(): String {
        return "Palette(centerColor=$centerColor, bottomColor=$bottomColor, color1=$color1, color2=$color2)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Palette> = object : Parcelable.Creator<Palette> {

            // Argument order must match writeToParcel; a swap would give no error and would
            // silently exchange colours.
            override fun createFromParcel(source: Parcel): Palette = Palette(
                centerColor = source.readInt(),
                bottomColor = source.readInt(),
                color1 = source.readInt(),
                color2 = source.readInt(),

            )

            override fun newArray(size: Int): Array<Palette?> = arrayOfNulls(size)
        }
    }
}
