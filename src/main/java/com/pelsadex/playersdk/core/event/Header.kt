/*
 * Section header that carries an optional Event action plus title, English title and icon strings
 * from Gson. action is the only mutable field. writeToParcel nests it with writeParcelable, which
 * also records null, then writes the three strings in order. The CREATOR from CreatorFactory(17)
 * supplies the reading side.
 */
package com.pelsadex.playersdk.core.event

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

class Header : Parcelable {
    @SerializedName("action")
    var action: Event?

    @SerializedName("title")
    val title: String?

    @SerializedName("title_en")
    val titleEn: String?

    @SerializedName("icon")
    val icon: String?

    constructor(action: Event?, title: String?, titleEn: String?, icon: String?) {
        this.action = action
        this.title = title
        this.titleEn = titleEn
        this.icon = icon
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeString(title)
        dest.writeString(titleEn)
        dest.writeString(icon)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Header> =
            CreatorFactory(17)
    }
}
