package com.pelsadex.playersdk.core.event

import Ya.b_2
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class Hashtag(@field:b_2("0") val id: Long,
                   @field:b_2("1") val name: String?,
                   @field:b_2("2") val amount: Int) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes long, string, int in that order, and CREATOR must read them the same way. Equality as
     * a data class compares id, name and amount.
     */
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
