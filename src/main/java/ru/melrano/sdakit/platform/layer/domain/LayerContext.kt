package ru.melrano.sdakit.platform.layer.domain

/**
 * The context a smart app runs the platform layer in: the app that speaks and the features it
 * offers (see [PlatformContextProvider]).
 */
data class LayerContext(
    val appInfo: ru.melrano.sdakit.messages.domain.AppInfo?,
    val features: List<PlatformContextFeature> = emptyList(),
)
