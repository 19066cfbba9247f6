/*
 * A compact order summary that is both a ListOrderItems entry and a Parcelable. writeToParcel and
 * createFromParcel must list the twelve fields in the same order, since a Parcel stores only
 * positions; adding or moving a field means changing both.
 */
package modern.payments.crossoversdk.presentation.model

import android.os.Parcel
import android.os.Parcelable

data class ShortOrder(
    val orderId: String,
    val localSessionId: String?,
    val orderTime: String?,
    val merchantName: String,
    val merchantLogo: String?,
    val merchantAddress: String?,
    val verificationCode: String?,
    val status: String,
    val statusColor: Int?,
    val totalItems: Int,
    val totalAmount: Long,
    val comment: String?
): ListOrderItems, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(orderId)
        parcel.writeString(localSessionId)
        parcel.writeString(orderTime)
        parcel.writeString(merchantName)
        parcel.writeString(merchantLogo)
        parcel.writeString(merchantAddress)
        parcel.writeString(verificationCode)
        parcel.writeString(status)
        // A nullable Int has no direct Parcel slot, so it is written as a flag and then the value.
        // A color of 5 writes 1 then 5; a null color writes only 0.
        statusColor?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(totalItems)
        parcel.writeLong(totalAmount)
        parcel.writeString(comment)
    }

    companion object CREATOR : Parcelable.Creator<ShortOrder> {
        /**
         * Constructor arguments are read left to right in write order. The !! on orderId,
         * merchantName and status throws if the parcel held null there. For statusColor, a flag of
         * 0 yields null without reading a second int.
         */
        override fun createFromParcel(parcel: Parcel) = ShortOrder(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readInt(),
            parcel.readLong(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ShortOrder?> = arrayOfNulls(size)
    }
}
