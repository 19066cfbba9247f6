package ru.melrano.sdakit.core.graphics.domain

/**
 * Entity that contains remote image data.
 */
interface RemoteImage {
    /**
     * MD5 hash sum for checking file integrity.
     */
    val hash: String

    /**
     * Url address of the image resource.
     */
    val url: String
}
