/*
 * Hashtag record read from Gson keys "0" to "2". As a data class, its equality and hash cover id,
 * name and amount. It parcels those three fields in declaration order and exposes a CREATOR built
 * by CreatorFactory(6).
 */
package com.pelsadex.playersdk.core.event

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Hashtag(@field:SerializedName("0") val id: Long,
                   @field:SerializedName("1") val name: String?,
                   @field:SerializedName("2") val amount: Int) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeInt(amount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hashtag> =
            CreatorFactory(6)
    }
}
