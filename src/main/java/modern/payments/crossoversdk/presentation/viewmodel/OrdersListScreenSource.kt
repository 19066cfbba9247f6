/*
 * Parcelable enum naming how the order list screen was opened, so it can be passed through a
 * Parcel.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import android.os.Parcel
import android.os.Parcelable

enum class OrdersListScreenSource : Parcelable {
    SHOW_ORDERS,
    PAY;

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Stored as the constant's name, so renaming a constant stops older parcels from being
        // read back.
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<OrdersListScreenSource> {
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<OrdersListScreenSource>(size)
    }

}
