/*
 * Serializable gradient model exposed as TokenStyles, with a type, an angle and a list of stops.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles
import kotlinx.serialization.Serializable

/**
 * Type and angle stay raw strings, and nothing here parses or checks them.
 */
@Serializable
data class KSGradientSemanticsRedesignTokens(
    val gradientType: String,
    val angle: String,
    val stops: List<KSGradientStopSemanticsRedesignTokens>,
) : TokenStyles
