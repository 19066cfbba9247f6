package ru.melrano.sdakit.downloads.data.config

/**
 * One resource: where it is downloaded from and where it is kept, relative to the storage root.
 */
data class ResourceConfig(
    val url: String,
    val localRelativePath: String
)
