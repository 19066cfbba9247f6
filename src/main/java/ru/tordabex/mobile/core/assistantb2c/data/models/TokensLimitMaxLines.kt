/*
 * Serializable holder of one integer, decoded from JSON key "linesMax" into maxLines.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitMaxLines(
    @SerialName("linesMax") val maxLines: Int
)
