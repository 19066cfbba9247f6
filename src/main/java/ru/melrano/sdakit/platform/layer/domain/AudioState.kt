package ru.melrano.sdakit.platform.layer.domain

/**
 * The audio side of the platform layer: recording the user, or playing an answer.
 */
enum class AudioState {
    IDLE,
    RECORDING,
    PLAYING
}
