/*
 * Payment method enum that is parcelled by constant name, so the reading side rebuilds it with
 * valueOf.
 */
package modern.payments.crossoversdk.api

import android.os.Parcel
import android.os.Parcelable

enum class COPaymentMethod : Parcelable {
    UNKNOWN;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<COPaymentMethod> {
        /**
         * valueOf throws on a name that matches no constant, and the !! throws when the parcel
         * holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): COPaymentMethod =
            valueOf(parcel.readString()!!)

        override fun newArray(size: Int): Array<COPaymentMethod?> =
            arrayOfNulls(size)
    }
}
