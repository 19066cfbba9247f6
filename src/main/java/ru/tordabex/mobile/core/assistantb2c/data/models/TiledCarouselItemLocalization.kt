/*
 * Nests the item's button texts under the key "Button", so decoding reads Button, then Close, then
 * ru.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TiledCarouselItemLocalization(
    @SerialName(value = "Button") val button: TiledCarouselItemButtonLocalization
)
