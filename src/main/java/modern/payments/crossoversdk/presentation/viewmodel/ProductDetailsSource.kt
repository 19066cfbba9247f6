/*
 * Parcelable enum of where product details were opened from, parcelled as its constant name.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import android.os.Parcel
import android.os.Parcelable

enum class ProductDetailsSource : Parcelable {
    RECOMMENDATIONS,
    CATALOG;

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }
    companion object CREATOR : Parcelable.Creator<ProductDetailsSource> {
        /**
         * Reads back the name that writeToParcel wrote; a null or unknown string throws instead of
         * giving a default.
         */
        override fun createFromParcel(parcel: Parcel) =
            valueOf(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<ProductDetailsSource>(size)
    }
}
