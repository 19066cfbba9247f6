/*
 * Models one design-token group for kotlinx.serialization. Its JSON object holds a "$type" string
 * plus one entry per numeric step key, and each entry decodes into a KSValueBaseRedesignTokens
 * holding a Float. JSON keys are matched through the SerialName annotations, so the Kotlin
 * property names never appear in the data.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.RedesignTokenSet

/**
 * The keys run 0, 25, 50, then every 50 up to 900, then 1000, with no 950. No property has a
 * default, so decoding fails when any of these keys is absent. The backslash in "\$type" stops
 * Kotlin from reading it as a string template, so the key is literally $type.
 */
@Serializable
data class KSAlphaBaseRedesignTokens(
    @SerialName("\$type") val type: String,
    @SerialName("0") val p0: KSValueBaseRedesignTokens<Float>,
    @SerialName("25") val p25: KSValueBaseRedesignTokens<Float>,
    @SerialName("50") val p50: KSValueBaseRedesignTokens<Float>,
    @SerialName("100") val p100: KSValueBaseRedesignTokens<Float>,
    @SerialName("150") val p150: KSValueBaseRedesignTokens<Float>,
    @SerialName("200") val p200: KSValueBaseRedesignTokens<Float>,
    @SerialName("250") val p250: KSValueBaseRedesignTokens<Float>,
    @SerialName("300") val p300: KSValueBaseRedesignTokens<Float>,
    @SerialName("350") val p350: KSValueBaseRedesignTokens<Float>,
    @SerialName("400") val p400: KSValueBaseRedesignTokens<Float>,
    @SerialName("450") val p450: KSValueBaseRedesignTokens<Float>,
    @SerialName("500") val p500: KSValueBaseRedesignTokens<Float>,
    @SerialName("550") val p550: KSValueBaseRedesignTokens<Float>,
    @SerialName("600") val p600: KSValueBaseRedesignTokens<Float>,
    @SerialName("650") val p650: KSValueBaseRedesignTokens<Float>,
    @SerialName("700") val p700: KSValueBaseRedesignTokens<Float>,
    @SerialName("750") val p750: KSValueBaseRedesignTokens<Float>,
    @SerialName("800") val p800: KSValueBaseRedesignTokens<Float>,
    @SerialName("850") val p850: KSValueBaseRedesignTokens<Float>,
    @SerialName("900") val p900: KSValueBaseRedesignTokens<Float>,
    @SerialName("1000") val p1000: KSValueBaseRedesignTokens<Float>,
) : RedesignTokenSet
