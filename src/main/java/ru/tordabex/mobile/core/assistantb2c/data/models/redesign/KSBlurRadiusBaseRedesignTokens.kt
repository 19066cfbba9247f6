/*
 * Holds one blur-radius scale of design tokens, decoded with kotlinx.serialization, with every
 * step from zero up to 6xl carried as a KSUnitValueBaseRedesignTokens of Int. JSON keys that start
 * with a digit, such as "5xs", cannot be Kotlin names, so @SerialName maps them to properties
 * prefixed with p, and "$type" maps to type.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.Serializer

/**
 * None of the sixteen properties has a default, so decoding throws if any key, including "$type",
 * is missing from the input.
 */
@Serializable
data class KSBlurRadiusBaseRedesignTokens(
    @SerialName("\$type") val type: String,
    val zero: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("5xs") val p5xs: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("4xs") val p4xs: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("3xs") val p3xs: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("2xs") val p2xs: KSUnitValueBaseRedesignTokens<Int>,
    val xs: KSUnitValueBaseRedesignTokens<Int>,
    val s: KSUnitValueBaseRedesignTokens<Int>,
    val m: KSUnitValueBaseRedesignTokens<Int>,
    val l: KSUnitValueBaseRedesignTokens<Int>,
    val xl: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("2xl") val p2xl: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("3xl") val p3xl: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("4xl") val p4xl: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("5xl") val p5xl: KSUnitValueBaseRedesignTokens<Int>,
    @SerialName("6xl") val p6xl: KSUnitValueBaseRedesignTokens<Int>,
) : Serializer
