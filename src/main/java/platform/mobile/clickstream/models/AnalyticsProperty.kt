/*
 * Holds one key/value analytics pair that kotlinx.serialization can encode and Android Parcels can
 * carry, with the key always written before the value.
 */
package platform.mobile.clickstream.models

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.Serializable

@Serializable
data class AnalyticsProperty(
    val key: String,
    @EncodeDefault
    var value: String = "",
) : Parcelable {
    /**
     * Reads fields in the same order writeToParcel writes them. A null key becomes the unknown
     * placeholder and a null value becomes empty.
     */
    constructor(parcel: Parcel) : this(
        key = parcel.readString() ?: UNKNOWN_KEY,
        value = parcel.readString() ?: "",
    )

    companion object CREATOR : Parcelable.Creator<AnalyticsProperty> {
        private const val UNKNOWN_KEY = "unknown"

        override fun createFromParcel(parcel: Parcel) = AnalyticsProperty(parcel)
        override fun newArray(size: Int) = arrayOfNulls<AnalyticsProperty>(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(value)
    }

    override fun describeContents(): Int = 0
}
