/*
 * Publisher record read from Gson keys c0 to c2. It is parcelled as id, name and alternateName in
 * that order. The CREATOR from CreatorFactory must read the fields back in that same order.
 */
package com.pelsadex.playersdk.core.event

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class AudiobookPublisher : Serializable, Parcelable {
    @SerializedName("c0")
    val id: Long

    @SerializedName("c1")
    val name: String?

    @SerializedName("c2")
    val alternateName: String?

    constructor(id: Long, name: String?, alternateName: String?) {
        this.id = id
        this.name = name
        this.alternateName = alternateName
    }

    /**
     * Returns name unless it is null or blank. Example: a name of "  " with alternateName "X"
     * yields "X". The result is null when name is blank and alternateName is null.
     */
    val displayName: String?
        get() = if (name != null && !name.isBlank()) name else alternateName

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(alternateName)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AudiobookPublisher> =
            CreatorFactory(0)
    }
}
