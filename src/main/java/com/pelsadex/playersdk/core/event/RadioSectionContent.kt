/*
 * Audio-item section content that reports SectionType.RADIO_STATIONS and can be built from a
 * parcel, or directly from a string id, a numeric id and a square-image flag passed to the parent.
 */
package com.pelsadex.playersdk.core.event

import android.os.Parcel

class RadioSectionContent : AudioItemSectionContent {

    constructor(parcel: Parcel) : super(parcel)
    constructor(stringId: String, intId: Long, isSquareImage: Boolean) : super(stringId, intId, isSquareImage)

    override fun getType(): SectionType = SectionType.RADIO_STATIONS

    companion object {

        @Suppress("unused")
        @JvmField
        val CREATOR: RadioCreator = RadioCreator()

    }

}
