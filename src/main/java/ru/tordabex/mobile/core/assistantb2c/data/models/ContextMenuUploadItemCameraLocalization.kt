/*
 * Maps a serialized object with a required "Title" key onto a single TextLocalization property.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ContextMenuUploadItemCameraLocalization(
    @SerialName(value = "Title")
    val title: TextLocalization,
)
