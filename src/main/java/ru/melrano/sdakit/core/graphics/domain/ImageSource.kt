package ru.melrano.sdakit.core.graphics.domain

import androidx.annotation.Keep

/**
 * Possible places to get images from
 */
@Keep
sealed class ImageSource {

    /**
     * No image
     */
    @Keep
    object NoImage : ImageSource()

    /**
     * Get resource [resourceId]
     */
    @Keep
    data class ResourceImage(
        val resourceId: Int
    ) : ImageSource()

    /**
     * Get secure remote image from [url] with [hash]
     */
    @Keep
    data class SecureRemoteImage(
        val url: String,
        val hash: String?
    ) : ImageSource()

    /**
     * Get remote image from [url]
     */
    @Keep
    data class RemoteImage(
        val url: String
    ) : ImageSource()

    /**
     * Places a text inside a circle with [backgroundId]
     *
     * @param title title of the text
     * @param backgroundId id of the image's background
     */
    @Keep
    data class CircleWithTextImage(
        val title: String,
        val backgroundId: Int
    ) : ImageSource()
}
