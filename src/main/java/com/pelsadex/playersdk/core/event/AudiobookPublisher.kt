package com.pelsadex.playersdk.core.event

import Ya.b_2
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class AudiobookPublisher : Serializable, Parcelable {
    @b_2("c0")
    val id: Long

    @b_2("c1")
    val name: String?

    @b_2("c2")
    val alternateName: String?

    constructor(id: Long, name: String?, alternateName: String?) {
        this.id = id
        this.name = name
        this.alternateName = alternateName
    }

    /**
     * A null or blank name falls back to alternateName, which may also be null. For example, name
     * "  " with alternateName "B" gives "B".
     */
    val displayName: String?
        get() = if (name != null && !name.isBlank()) name else alternateName

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes id, name, alternateName. CREATOR has to read them back in this same order.
     */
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
