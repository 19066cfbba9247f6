/*
 * Parcelable holder for a single Gson field, source, written as one string. Its CREATOR comes from
 * CreatorFactory(9) and must read that one string back.
 */
package com.pelsadex.playersdk.core.event

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class DynamicData1(@field:SerializedName("source") val source: String?) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(source)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DynamicData1> =
            CreatorFactory(9)
    }
}
