/*
 * Holds the Delete and Retry texts for an image preview, each read from its serialized key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PreviewImageLocalization(
    @SerialName("Delete")
    val delete: TextLocalization,
    @SerialName("Retry")
    val retry: TextLocalization
)
