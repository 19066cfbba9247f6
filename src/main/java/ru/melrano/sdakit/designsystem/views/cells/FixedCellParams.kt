/*
 * Carries the settings that FixedCell64Icon36TitleSubtitle applies in applyParams, and implements
 * Parcelable by hand. writeToParcel writes six fields in a fixed order, and CREATOR reads them
 * back in that same order, so adding or reordering a field means changing both.
 */
package ru.melrano.sdakit.designsystem.views.cells

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes

/**
 * Параметры для FixedCell64Icon36TitleSubtitle.
 */
data class FixedCellParams(
    val title: String,
    val subtitle: String = "",
    @DrawableRes val imageId: Int = NO_IMAGE,
    val imageUrl: String = NO_IMAGE_URL,
    val separatorVisible: Boolean = false,
    val disclosureVisible: Boolean = false
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(title)
        writeString(subtitle)
        writeInt(imageId)
        writeString(imageUrl)
        // Booleans are written as the ints 1 or 0 and read back as true for any non-zero value.
        writeInt((if (separatorVisible) 1 else 0))
        writeInt((if (disclosureVisible) 1 else 0))
    }

    companion object {

        /**
         * Sentinel values that applyParams compares against to skip updating the image or the URL.
         */
        const val NO_IMAGE = -1
        const val NO_IMAGE_URL = ""

        @JvmField
        val CREATOR = object : Parcelable.Creator<FixedCellParams> {
            override fun createFromParcel(parcel: Parcel): FixedCellParams = FixedCellParams(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
            override fun newArray(size: Int): Array<FixedCellParams?> = arrayOfNulls(size)
        }
    }
}
