/*
 * Decodes a letter-spacing token set with kotlinx.serialization and exposes it through
 * FontLetterSpacingTokens, so callers read each of the thirteen steps, 11xs up to m, as a typed
 * property holding a KSUnitValueBaseRedesignTokens<Float>.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.FontLetterSpacingTokens

/**
 * The escaped dollar makes the first key the literal "$type", a plain field outside the interface.
 * SerialName maps digit-led keys onto p-prefixed names. Nothing is nullable or defaulted, so input
 * missing any of the fourteen keys fails to decode.
 */
@Serializable
data class KSFontLetterSpacingBaseRedesignTokens(
    @SerialName("\$type")
    val type: String,

    @SerialName("11xs")
    override val p11xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("10xs")
    override val p10xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("9xs")
    override val p9xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("8xs")
    override val p8xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("7xs")
    override val p7xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("6xs")
    override val p6xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("5xs")
    override val p5xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("4xs")
    override val p4xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("3xs")
    override val p3xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("2xs")
    override val p2xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("xs")
    override val xs: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("s")
    override val s: KSUnitValueBaseRedesignTokens<Float>,

    @SerialName("m")
    override val m: KSUnitValueBaseRedesignTokens<Float>
) : FontLetterSpacingTokens
