/*
 * Carries one float limit, parsed from the JSON key showSecondsMax into maxDuration.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitHistoryDate(
    @SerialName("showSecondsMax")
    val maxDuration: Float
)
