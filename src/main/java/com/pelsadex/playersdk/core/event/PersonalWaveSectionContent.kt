/*
 * Section content for a personal wave, identified only by a Long id. It reports
 * SectionType.PERSONAL_WAVE, and its parcel form is that single long, written by writeToParcel and
 * read back by CREATOR. The id is read by Gson from the "id" key.
 */
package com.pelsadex.playersdk.core.event

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

class PersonalWaveSectionContent(
    @SerializedName("id") val id: Long
) : SectionContent, Serializable, Parcelable {

    override fun getType(): SectionType = SectionType.PERSONAL_WAVE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
    }

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<PersonalWaveSectionContent> = object : Parcelable.Creator<PersonalWaveSectionContent> {

            override fun createFromParcel(source: Parcel): PersonalWaveSectionContent {
                return PersonalWaveSectionContent(id = source.readLong())
            }

            override fun newArray(size: Int): Array<PersonalWaveSectionContent?> = arrayOfNulls(size)

        }
    }
}
