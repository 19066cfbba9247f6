package ru.melrano.sdakit.downloads.data

import ru.melrano.sdakit.downloads.data.config.ResourceConfig

/**
 * The resources of one operation, each with its remote address and local place.
 */
data class ResourceBundle(
    val resources: List<ResourceConfig>
)
