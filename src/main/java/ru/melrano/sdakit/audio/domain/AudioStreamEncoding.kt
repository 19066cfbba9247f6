package ru.melrano.sdakit.audio.domain

/**
 * Sample encoding of an audio stream; mapped to the platform's AudioFormat by sdkEncoding.
 */
enum class AudioStreamEncoding {
    PCM_16BIT,
    PCM_FLOAT
}
