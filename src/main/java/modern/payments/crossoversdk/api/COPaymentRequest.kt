/*
 * Payment request that carries the credential fields plus an optional client id and session id as
 * a Parcelable. writeToParcel and createFromParcel must keep the same five-field order, because
 * the parcel is read back by position and not by name.
 */
package modern.payments.crossoversdk.api

import android.os.Parcel
import android.os.Parcelable

data class COPaymentRequest(
    override val apiKey: String,
    override val branchId: String,
    override val packageName: String,
    val clientId: String? = null,
    val sessionId: String? = null,
) : CORequest(apiKey, branchId, packageName), Parcelable {

    override fun describeContents(): Int = 0

    /**
     * A null clientId or sessionId is written as a null string and read back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(apiKey)
        parcel.writeString(branchId)
        parcel.writeString(packageName)
        parcel.writeString(clientId)
        parcel.writeString(sessionId)
    }

    companion object CREATOR : Parcelable.Creator<COPaymentRequest> {
        override fun createFromParcel(parcel: Parcel): COPaymentRequest {
            return COPaymentRequest(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<COPaymentRequest?> {
            return arrayOfNulls(size)
        }
    }
}
