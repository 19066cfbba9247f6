/*
 * Describes a serializable color scale of fourteen grade steps. Each property maps a JSON key
 * named by its step number, "50" through "1000", to a value wrapper around one color. The steps
 * are not evenly spaced: 150, 850 and 950 appear, while 250 and 350 do not. The class implements
 * KSColorGradesBaseRedesignTokens so that SDK code can read it through that interface.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.KSColorGradesBaseRedesignTokens

/**
 * Properties take a p prefix because Kotlin identifiers cannot start with a digit, and SerialName
 * restores the numeric key. No property has a default, so decoding fails if any of the fourteen
 * keys is missing.
 */
@Serializable
data class KSColorGradesColorBaseRedesignTokens(
    @SerialName("50")
    val p50: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("100")
    val p100: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("150")
    val p150: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("200")
    val p200: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("300")
    val p300: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("400")
    val p400: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("500")
    val p500: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("600")
    val p600: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("700")
    val p700: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("800")
    val p800: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("850")
    val p850: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("900")
    val p900: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("950")
    val p950: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
    @SerialName("1000")
    val p1000: KSValueBaseRedesignTokens<KSColorValueBaseRedesignTokens>,
) : KSColorGradesBaseRedesignTokens
