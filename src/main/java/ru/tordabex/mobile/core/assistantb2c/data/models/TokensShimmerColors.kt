/*
 * Holds shimmer color tokens, mapping the JSON key "Primary" to an alert-primary token model.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensShimmerColors(
    @SerialName("Primary")
    val primary: TokensAlertPrimary
)
