/*
 * Holds the four texts of a two-button dialog and writes them to a Parcel by hand, so the dialog
 * can be passed through a Bundle.
 */
package modern.payments.clientBle.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class TwoButtonsDialogModel(
    val title: String,
    val message: String,
    val positiveButtonText: String,
    val negativeButtonText: String
) : Parcelable {
    /**
     * Returns 0 because only strings are written and no file descriptors.
     */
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
         * Reads the strings in the same order writeToParcel wrote them; each !! makes a missing or
         * null string throw instead of creating a model with a null field.
         */
        override fun createFromParcel(source: Parcel) = TwoButtonsDialogModel(
            title = source.readString()!!,
            message = source.readString()!!,
            positiveButtonText = source.readString()!!,
            negativeButtonText = source.readString()!!,
        )

        override fun newArray(size: Int) = arrayOfNulls<TwoButtonsDialogModel>(size)
    }
}
