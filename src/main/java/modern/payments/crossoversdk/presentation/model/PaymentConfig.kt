/*
 * Carries a payment amount and an optional verification code between Android components as a
 * Parcelable; the parcel holds the long first, then the string.
 */
package modern.payments.crossoversdk.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class PaymentConfig(val amount: Long, val verificationCode: String?): Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(amount)
        dest.writeString(verificationCode)
    }

    companion object CREATOR : Parcelable.Creator<PaymentConfig> {
        /**
         * Reads in the same order writeToParcel wrote, because a Parcel is read by position, not
         * by name.
         */
        override fun createFromParcel(parcel: Parcel) = PaymentConfig(parcel.readLong(), parcel.readString())
        override fun newArray(size: Int): Array<PaymentConfig?> = arrayOfNulls(size)
    }
}
