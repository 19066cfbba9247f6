/*
 * Base for section content items that arrive through either Gson or a Parcel. Both constructors
 * fill the same three fields, and the final writeToParcel writes them in the order the Parcel
 * constructor reads them: type, id, featured.
 */
package com.pelsadex.playersdk.core.event

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

abstract class AudioItemSectionContent : SectionContent, Serializable, Parcelable {
    @SerializedName("type")
    private val type: String?

    @SerializedName("id")
    val id: Long

    @SerializedName("featured")
    val isFeatured: Boolean

    constructor(`in`: Parcel) {
        type = `in`.readString()
        id = `in`.readLong()
        // Any value other than 1 reads as false, which matches the 1 or 0 written below.
        isFeatured = `in`.readInt() == 1
    }

    constructor(type: String?, id: Long, featured: Boolean) {
        this.type = type
        this.id = id
        isFeatured = featured
    }

    final override fun describeContents(): Int {
        return 0
    }

    final override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type)
        dest.writeLong(id)
        dest.writeInt(if (isFeatured) 1 else 0)
    }
}
