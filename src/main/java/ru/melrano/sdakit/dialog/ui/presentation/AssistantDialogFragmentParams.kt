/*
 * Carries the assistant launch source and start timestamp as a Parcelable, so they can travel in a
 * fragment arguments Bundle. writeToParcel and ParamsCreator must use the same field order.
 */
package ru.melrano.sdakit.dialog.ui.presentation

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class AssistantDialogFragmentParams(
    val source: String?,
    val assistantStartTimestamp: Long
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Written as a string, then a long. createFromParcel reads them back in this same order.
        out.writeString(source)
        out.writeLong(assistantStartTimestamp)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssistantDialogFragmentParams> = ParamsCreator()
    }

    class ParamsCreator : Parcelable.Creator<AssistantDialogFragmentParams> {
        /**
         * Unlike createFromParcel, newArray returns slots that are all null until filled.
         */
        override fun newArray(size: Int): Array<AssistantDialogFragmentParams?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): AssistantDialogFragmentParams {
            return AssistantDialogFragmentParams(
                source = parcel.readString(),
                assistantStartTimestamp = parcel.readLong()
            )
        }
    }
}
