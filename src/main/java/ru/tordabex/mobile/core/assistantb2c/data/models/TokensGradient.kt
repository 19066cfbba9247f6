/*
 * Wraps the gradient tokens; only a linear gradient, read from the JSON key Linear, is modelled.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensGradient(
    @SerialName("Linear") val linear: TokensGradientType,
)
