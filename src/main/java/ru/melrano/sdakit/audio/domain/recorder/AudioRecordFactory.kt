/*
 * Declares how an AudioRecord is built for a given stream format.
 */
package ru.melrano.sdakit.audio.domain.recorder

import android.media.AudioRecord

import ru.melrano.sdakit.audio.domain.AudioStreamFormat

interface AudioRecordFactory {
    fun create(audioStreamFormat: AudioStreamFormat): AudioRecord
}
