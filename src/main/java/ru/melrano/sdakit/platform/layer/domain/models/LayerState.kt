package ru.melrano.sdakit.platform.layer.domain.models

/**
 * What the platform layer is doing.
 */
enum class LayerState {
    IDLE,
    LISTENING,
    WAITING_ANSWER,
    SPEAKING
}
