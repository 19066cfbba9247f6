/*
 * Creates an AudioPlayer configured for a given audio stream format.
 */
package ru.melrano.sdakit.audio.domain.player

import ru.melrano.sdakit.audio.domain.AudioStreamFormat

interface AudioPlayerFactory {
    fun create(audioStreamFormat: AudioStreamFormat) : AudioPlayer
}
