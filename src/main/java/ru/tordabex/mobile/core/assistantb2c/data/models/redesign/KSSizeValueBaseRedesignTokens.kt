/*
 * Pairs a float multiplier with a base size string, decoded by kotlinx.serialization under the
 * property names.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.SizeValueBaseRedesignTokens

@Serializable
data class KSSizeValueBaseRedesignTokens(
    override val multiplier: Float,
    override val baseSize: String
) : SizeValueBaseRedesignTokens
