/*
 * Serializable single gradient stop, exposed as TokenStyles and listed in
 * KSGradientSemanticsRedesignTokens.stops.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import ru.tordabex.mobile.core.assistantb2c.sdk.styles.TokenStyles
import kotlinx.serialization.Serializable

/**
 * Color, alpha and position stay unparsed strings with no range enforced.
 */
@Serializable
data class KSGradientStopSemanticsRedesignTokens(
    val color: String,
    val alpha: String,
    val position: String,
) : TokenStyles
