/*
 * Abstracts creation of an Android AudioTrack for a given stream format.
 */
package ru.melrano.sdakit.audio.domain.player

import android.media.AudioTrack
import ru.melrano.sdakit.audio.domain.AudioStreamFormat

interface AudioTrackFactory {
    fun create(audioStreamFormat: AudioStreamFormat) : AudioTrack
}
