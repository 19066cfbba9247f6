/*
 * Audiobook variant of AudioItemSectionContent that is built only from a Parcel and always reports
 * ContentType.AUDIOBOOK.
 */
package com.pelsadex.playersdk.core.event

import android.os.Parcel

class AudiobookSectionContent : AudioItemSectionContent {
    constructor(parcel: Parcel) : super(parcel)

    override val contentType: ContentType
        get() = ContentType.AUDIOBOOK

    companion object {
        @JvmField
        val CREATOR: AudiobookSectionContentCreator = AudiobookSectionContentCreator()
    }
}
