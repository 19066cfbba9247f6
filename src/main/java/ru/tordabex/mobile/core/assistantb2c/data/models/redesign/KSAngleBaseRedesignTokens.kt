/*
 * Holds angle tokens read with kotlinx.serialization: a type tag plus eight integer unit values,
 * keyed by angles 0 to 315 in steps of 45, and usable wherever DesignTokens is expected.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.DesignTokens

/**
 * Serial names map the digit-only keys to legal property names, and the escaped dollar keeps
 * "$type" a literal key rather than a string template.
 */
@Serializable
data class KSAngleBaseRedesignTokens(
    @SerialName("\$type") val type: String,
    @SerialName("0") val p0: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("45") val p45: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("90") val p90: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("135") val p135: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("180") val p180: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("225") val p225: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("270") val p270: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("315") val p315: KSUnitValueBaseRedesignTokens<Int>,
) : DesignTokens
