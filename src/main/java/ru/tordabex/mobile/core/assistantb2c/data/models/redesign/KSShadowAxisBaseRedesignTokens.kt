/*
 * Deserializable shadow-axis token scale: a "$type" string plus nineteen integer unit-value steps
 * ordered from n3xl through zero to p3xl, exposed as DesignTokens.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.DesignTokens

/**
 * The JSON key is read as "$type", since the backslash keeps the dollar sign literal instead of
 * starting a string template; no property has a default, so decoding fails if any of the twenty
 * keys is absent.
 */
@Serializable
data class KSShadowAxisBaseRedesignTokens(
    @SerialName("\$type")
    val type: String,
    val n3xl: KSUnitValueBaseRedesignTokens<Int>,
    val n2xl: KSUnitValueBaseRedesignTokens<Int>,
    val nxl: KSUnitValueBaseRedesignTokens<Int>,
    val nl: KSUnitValueBaseRedesignTokens<Int>,
    val nm: KSUnitValueBaseRedesignTokens<Int>,
    val ns: KSUnitValueBaseRedesignTokens<Int>,
    val nxs: KSUnitValueBaseRedesignTokens<Int>,
    val n2xs: KSUnitValueBaseRedesignTokens<Int>,
    val n3xs: KSUnitValueBaseRedesignTokens<Int>,
    val zero: KSUnitValueBaseRedesignTokens<Int>,
    val p3xs: KSUnitValueBaseRedesignTokens<Int>,
    val p2xs: KSUnitValueBaseRedesignTokens<Int>,
    val pxs: KSUnitValueBaseRedesignTokens<Int>,
    val ps: KSUnitValueBaseRedesignTokens<Int>,
    val pm: KSUnitValueBaseRedesignTokens<Int>,
    val pl: KSUnitValueBaseRedesignTokens<Int>,
    val pxl: KSUnitValueBaseRedesignTokens<Int>,
    val p2xl: KSUnitValueBaseRedesignTokens<Int>,
    val p3xl: KSUnitValueBaseRedesignTokens<Int>
) : DesignTokens
