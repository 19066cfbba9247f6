/*
 * Audio-item section content that reports SectionType.PODCAST; the parent constructor does all the
 * parcel reading.
 */
package com.pelsadex.playersdk.core.event

import android.os.Parcel

class PodcastSectionContent(parcel: Parcel) : AudioItemSectionContent(parcel) {

    override fun getType(): SectionType = SectionType.PODCAST

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: PodcastCreator = PodcastCreator()

    }

}
