/*
 * Holds the font-family string tokens for the display, text, headline, title and body roles as a
 * serializable value exposed through FontFamilyTokens.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.FontFamilyTokens

@Serializable
data class KSFontFamilyBaseRedesignTokens(
    @SerialName("\$type")
    val type: String,
    override val display: KSValueBaseRedesignTokens<String>,
    override val text: KSValueBaseRedesignTokens<String>,
    override val headline: KSValueBaseRedesignTokens<String>,
    override val title: KSValueBaseRedesignTokens<String>,
    override val body: KSValueBaseRedesignTokens<String>
) : FontFamilyTokens
