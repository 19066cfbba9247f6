/*
 * Maximum wait time in seconds, read from the waitSecondsMax key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitWaiting(
    @SerialName("waitSecondsMax")
    val waitDuration: Float,
)
