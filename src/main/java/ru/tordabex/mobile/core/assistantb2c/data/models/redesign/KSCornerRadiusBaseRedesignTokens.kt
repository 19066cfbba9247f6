/*
 * Decodes a corner-radius scale into one typed field per size step, from 4xs to 4xl plus round,
 * each an Int unit value.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.radiustokens.CornerRadiusTokens

@Serializable
data class KSCornerRadiusBaseRedesignTokens(
    @SerialName("\$type")
    val type: String,
    @SerialName("4xs")
    val p4xs: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("3xs")
    val p3xs: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("2xs")
    val p2xs: KSUnitValueBaseRedesignTokens<Int>,
    val xs: KSUnitValueBaseRedesignTokens<Int>,
    val s: KSUnitValueBaseRedesignTokens<Int>,
    val m: KSUnitValueBaseRedesignTokens<Int>,
    val l: KSUnitValueBaseRedesignTokens<Int>,
    val xl: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("2xl")
    val p2xl: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("3xl")
    val p3xl: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("4xl")
    val p4xl: KSUnitValueBaseRedesignTokens<Int>,
    val round: KSUnitValueBaseRedesignTokens<Int>
) : CornerRadiusTokens
