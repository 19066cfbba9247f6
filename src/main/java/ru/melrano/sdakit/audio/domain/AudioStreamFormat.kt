package ru.melrano.sdakit.audio.domain

/**
 * Format of audio stream.
 */
data class AudioStreamFormat(
    val samplingRate: Int,
    val encoding: AudioStreamEncoding,
    val channel: AudioStreamChannel
)
