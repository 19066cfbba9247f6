/*
 * Serializable model holding six font weights, each a KSValueBaseRedesignTokens of Int, exposed
 * through the FontWeightTokens interface.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.basetokens.FontWeightTokens

/**
 * The type field maps to the literal JSON key "$type"; the backslash keeps Kotlin from reading it
 * as a string template.
 */
@Serializable
data class KSFontWeightBaseRedesignTokens(
    @SerialName("\$type") val type: String,
    override val light: KSValueBaseRedesignTokens<Int>,
    override val regular: KSValueBaseRedesignTokens<Int>,
    override val medium: KSValueBaseRedesignTokens<Int>,
    override val semiBold: KSValueBaseRedesignTokens<Int>,
    override val bold: KSValueBaseRedesignTokens<Int>,
    override val heavy: KSValueBaseRedesignTokens<Int>,
) : FontWeightTokens
