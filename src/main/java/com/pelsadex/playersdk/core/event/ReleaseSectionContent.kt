/*
 * Audio-item section content that reports SectionType.RELEASE; the parent constructor does all the
 * parcel reading.
 */
package com.pelsadex.playersdk.core.event

import android.os.Parcel

class ReleaseSectionContent(parcel: Parcel) : AudioItemSectionContent(parcel) {

    override fun getType(): SectionType = SectionType.RELEASE

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: ReleaseCreator = ReleaseCreator()

    }

}
