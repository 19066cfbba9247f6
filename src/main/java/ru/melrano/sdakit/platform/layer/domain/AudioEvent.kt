package ru.melrano.sdakit.platform.layer.domain

/**
 * A change of the platform layer's audio state.
 */
data class AudioEvent(val state: AudioState)
