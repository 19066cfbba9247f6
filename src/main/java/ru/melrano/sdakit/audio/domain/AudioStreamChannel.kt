package ru.melrano.sdakit.audio.domain

/**
 * Channel layout of an audio stream; mapped to the platform's channel masks by sdkInChannel and
 * sdkOutChannel.
 */
enum class AudioStreamChannel {
    MONO,
    STEREO
}
