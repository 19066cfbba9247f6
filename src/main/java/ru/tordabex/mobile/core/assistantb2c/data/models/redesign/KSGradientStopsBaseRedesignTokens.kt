/*
 * Models one gradient-stops token group for kotlinx.serialization: a JSON object with a "$type"
 * string plus nineteen entries keyed "0" to "100", each decoded into a
 * KSUnitValueBaseRedesignTokens<Int>, all reachable through the RedesignTokens interface.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.RedesignTokens

@Serializable
data class KSGradientStopsBaseRedesignTokens(
    @SerialName("\$type")
    val type: String,
    @SerialName("0")
    val p0: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("5")
    val p5: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("10")
    val p10: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("17")
    val p17: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("20")
    val p20: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("25")
    val p25: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("30")
    val p30: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("33")
    val p33: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("40")
    val p40: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("50")
    val p50: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("60")
    val p60: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("66")
    val p66: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("70")
    val p70: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("75")
    val p75: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("80")
    val p80: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("83")
    val p83: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("90")
    val p90: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("95")
    val p95: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("100")
    val p100: KSUnitValueBaseRedesignTokens<Int>,
) : RedesignTokens
