/*
 * Holds one decoded color token as a color-space name, its numeric components and a hex string,
 * exposed through KSColorBaseRedesignTokens.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.KSColorBaseRedesignTokens

@Serializable
data class KSColorValueBaseRedesignTokens(
    override val colorSpace: String,
    override val components: List<Float>,
    override val hex: String,
) : KSColorBaseRedesignTokens
