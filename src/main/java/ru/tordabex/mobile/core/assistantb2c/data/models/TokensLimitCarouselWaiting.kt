/*
 * Holds two float limits decoded from JSON, where the key waitSecondsMax is renamed to
 * waitDuration.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Neither field has a default value, so JSON missing either key fails to decode.
 */
@Serializable
data class TokensLimitCarouselWaiting(
    @SerialName("waitSecondsMax")
    val waitDuration: Float,
    val withoutShimmerWaitSecondsMax: Float,
)
