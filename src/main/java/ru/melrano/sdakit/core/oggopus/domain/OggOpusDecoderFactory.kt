package ru.melrano.sdakit.core.oggopus.domain

/**
 * Allows to create a [OggOpusDecoder] instance.
 */
fun interface OggOpusDecoderFactory {

    /**
     * Creates an instance of [OggOpusDecoder].
     * [OggOpusDecoder] is by itself a non-shared instance, so don't call this function every time
     * you need [OggOpusDecoder].
     */
    fun create(): OggOpusDecoder
}
