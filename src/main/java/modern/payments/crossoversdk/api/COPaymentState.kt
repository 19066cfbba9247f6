/*
 * Payment states as a sealed Parcelable hierarchy. Success and Cancel are singletons with
 * hand-written creators that write and read one placeholder int. Those creators always return the
 * same object, so equality and when-branches keep working after unparcelling. Error is generated
 * by Parcelize.
 */
package modern.payments.crossoversdk.api

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface COPaymentState : Parcelable, COState {
    data object Success : COPaymentState {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = Creator()
        class Creator : Parcelable.Creator<Success> {
            override fun createFromParcel(parcel: Parcel): Success =
                Success.also { parcel.readInt() }

            override fun newArray(size: Int): Array<Success?> =
                arrayOfNulls(size)
        }
    }

    @Parcelize
    data class Error(
        val error: COError,
        val info: String? = null
    ) : COPaymentState

    data object Cancel : COPaymentState {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = Creator()
        class Creator : Parcelable.Creator<Cancel> {
            override fun createFromParcel(parcel: Parcel): Cancel =
                Cancel.also { parcel.readInt() }

            override fun newArray(size: Int): Array<Cancel?> =
                arrayOfNulls(size)
        }
    }
}
