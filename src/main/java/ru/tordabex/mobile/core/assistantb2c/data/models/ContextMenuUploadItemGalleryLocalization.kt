/*
 * Maps a serialized object with "Title" and "Subtitle" keys onto two TextLocalization values, with
 * the "Subtitle" key read into subTitle.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Both keys are required on decoding because neither property has a default value.
 */
@Serializable
data class ContextMenuUploadItemGalleryLocalization(
    @SerialName(value = "Title")
    val title: TextLocalization,
    @SerialName(value = "Subtitle")
    val subTitle: TextLocalization,
)
