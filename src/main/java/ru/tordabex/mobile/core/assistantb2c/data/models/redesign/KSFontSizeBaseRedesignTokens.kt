/*
 * Holds a design-token group of fifteen font-size steps, from 2xs through 10xl, each wrapping a
 * size value. kotlinx.serialization decodes it from keyed data, and it is exposed to the rest of
 * the code through the FontSizeTokens interface.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.FontSizeTokens

@Serializable
public data class KSFontSizeBaseRedesignTokens(

    @SerialName("\$type")
    val type: String,
    @SerialName("2xs")
    override val p2xs: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    override val xs: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    override val s: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    override val m: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    override val l: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    override val xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("2xl")
    override val p2xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("3xl")
    override val p3xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("4xl")
    override val p4xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("5xl")
    override val p5xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("6xl")
    override val p6xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("7xl")
    override val p7xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("8xl")
    override val p8xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("9xl")
    override val p9xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("10xl")
    override val p10xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
) : FontSizeTokens<KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>>
