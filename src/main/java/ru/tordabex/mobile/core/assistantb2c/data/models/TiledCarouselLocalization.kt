/*
 * Holds the carousel's loading text, which is decoded from the serialized key "Loading".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TiledCarouselLocalization(
    @SerialName(value = "Loading") val loading: TextLocalization
)
