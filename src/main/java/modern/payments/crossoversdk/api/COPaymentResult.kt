/*
 * Payment outcome made of a COPaymentState, optional info text and a local session id. These are
 * parcelled in declared order and read back in that same order.
 */
package modern.payments.crossoversdk.api

import android.os.Parcel
import android.os.Parcelable

data class COPaymentResult(
    val state: COPaymentState,
    val info: String?,
    val localSessionId: String?
): Parcelable, COResult {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the state's class name before its contents, so readParcelable
        // can rebuild the right sealed subtype.
        parcel.writeParcelable(state, flags)
        parcel.writeString(info)
        parcel.writeString(localSessionId)
    }

    companion object CREATOR : Parcelable.Creator<COPaymentResult> {

        override fun createFromParcel(parcel: Parcel): COPaymentResult {
            return COPaymentResult(
                parcel.readParcelable(COPaymentResult::class.java.classLoader)!!,
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<COPaymentResult?> {
            return arrayOfNulls(size)
        }

    }
}
