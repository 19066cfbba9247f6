/*
 * Nests the camera and gallery localization objects under the "Camera" and "Gallery" keys of one
 * serialized object.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if either nested object is absent, since neither property has a default value.
 */
@Serializable
data class ContextMenuUploadItemLocalization(
    @SerialName(value = "Camera")
    val camera: ContextMenuUploadItemCameraLocalization,
    @SerialName(value = "Gallery")
    val gallery: ContextMenuUploadItemGalleryLocalization,
)
