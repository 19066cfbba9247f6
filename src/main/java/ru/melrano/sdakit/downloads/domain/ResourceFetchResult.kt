package ru.melrano.sdakit.downloads.domain

import java.io.File
import ru.melrano.sdakit.downloads.data.config.ResourceConfig

/**
 * A resource that has been fetched and the local [file] that now holds it.
 */
data class ResourceFetchResult(
    val resource: ResourceConfig,
    val file: File
)
