/*
 * Holds the text for a dialog with two buttons: title, message and both button labels. It is
 * passed as a Parcelable made of four non-null strings, written and read in the same order.
 */
package modern.payments.crossoversdk.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class TwoButtonsDialogModel(
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeString(positiveButtonText)
        dest.writeString(negativeButtonText)
    }

    companion object CREATOR : Parcelable.Creator<TwoButtonsDialogModel> {
        /**
         * Each !! throws NullPointerException if that slot held a null string, so all four labels
         * must be set before parceling.
         */
        override fun createFromParcel(parcel: Parcel) = TwoButtonsDialogModel(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )
        override fun newArray(size: Int): Array<TwoButtonsDialogModel?> = arrayOfNulls(size)
    }

}
