/*
 * Parcelable pair of a required key and an optional payload, written and read by hand.
 */
package ru.melrano.sdakit.designsystem.dialogs

import android.os.Parcel
import android.os.Parcelable

public data class CallbackDispatcherParams(
    public val key: String,
    public val payload: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The key is written first, then the payload, and createFromParcel must read them in this
        // same order.
        out.writeString(key)
        out.writeString(payload)
    }

    public companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<CallbackDispatcherParams> = object :
            Parcelable.Creator<CallbackDispatcherParams> {
            override fun createFromParcel(`in`: Parcel): CallbackDispatcherParams {
                // readString returns a nullable value, so a null key throws NullPointerException
                // here while the payload may stay null.
                return CallbackDispatcherParams(`in`.readString()!!, `in`.readString())
            }

            override fun newArray(size: Int): Array<CallbackDispatcherParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
