package ru.melrano.sdakit.platform.layer.domain.models

/**
 * A change of the platform layer's state.
 */
data class LayerEvent(val state: LayerState)
