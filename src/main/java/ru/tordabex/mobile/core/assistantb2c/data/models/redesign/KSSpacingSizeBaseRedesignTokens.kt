/*
 * Describes a spacing scale decoded by kotlinx.serialization: a "$type" string plus twelve size
 * steps from "3xs" to "6xl", each a KSValueBaseRedesignTokens of KSSizeValueBaseRedesignTokens,
 * exposed through SizeTokens.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sizes.SizeTokens

/**
 * Keys starting with a digit are not valid Kotlin names, so those properties get a p prefix and
 * SerialName restores the key. The dollar in "$type" is escaped to prevent string templating.
 * Nothing is nullable or defaulted, so decoding fails if any key is absent.
 */
@Serializable
data class KSSpacingSizeBaseRedesignTokens(
    @SerialName("\$type")
    val type: String,
    @SerialName("3xs")
    val p3xs: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("2xs")
    val p2xs: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("xs")
    val xs: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("s")
    val s: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("m")
    val m: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("l")
    val l: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("xl")
    val xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("2xl")
    val p2xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("3xl")
    val p3xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("4xl")
    val p4xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("5xl")
    val p5xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
    @SerialName("6xl")
    val p6xl: KSValueBaseRedesignTokens<KSSizeValueBaseRedesignTokens>,
) : SizeTokens
