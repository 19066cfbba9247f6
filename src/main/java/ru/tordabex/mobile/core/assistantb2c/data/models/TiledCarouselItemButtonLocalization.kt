/*
 * Wraps the close-button text, which is decoded from the serialized key "Close".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TiledCarouselItemButtonLocalization(
    @SerialName(value = "Close") val close: TextLocalization
)
