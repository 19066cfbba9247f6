/*
 * Holds one serializable set of base color tokens, with a grade group for each color role, and
 * exposes it through the KSColorBase interface.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.KSColorBase

/**
 * The JSON key "$type" is read into type through SerialName, and neutral takes its own grade type,
 * unlike the other six roles.
 */
@Serializable
data class KSColorBaseRedesignTokens(
    @SerialName("\$type") val type: String,
    val brand: KSColorGradesColorBaseRedesignTokens,
    val brandOptional: KSColorGradesColorBaseRedesignTokens,
    val neutral: KSNeutralColorGradesColorBaseRedesignTokens,
    val success: KSColorGradesColorBaseRedesignTokens,
    val warning: KSColorGradesColorBaseRedesignTokens,
    val error: KSColorGradesColorBaseRedesignTokens,
    val info: KSColorGradesColorBaseRedesignTokens,
) : KSColorBase
