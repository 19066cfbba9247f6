package ru.melrano.sdakit.core.oggopus.domain

/**
 * One "key=value" comment of an Ogg/Opus stream.
 */
data class OggOpusComment(
    val key: String,
    val value: String
)
