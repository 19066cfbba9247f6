/*
 * Bundles the family, weight, letter spacing, base size and size tokens into one serializable
 * value, and exposes each of them through the FontTokens properties it overrides.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.FontTokens

@Serializable
data class KSFontBaseRedesignTokens(
    override val family: KSFontFamilyBaseRedesignTokens,
    override val weight: KSFontWeightBaseRedesignTokens,
    override val letterSpacing: KSFontLetterSpacingBaseRedesignTokens,
    override val baseSize: KSBaseSizeBaseRedesignTokens,
    override val size: KSFontSizeBaseRedesignTokens
) : FontTokens
