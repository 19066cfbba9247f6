/*
 * Decodes a line-thickness token set with kotlinx.serialization: the JSON key "$type" fills type,
 * and zero, m and l each hold an integer unit value, exposed as LineThicknessTokens.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.LineThicknessTokens

@Serializable
public data class KSLineThicknessBaseRedesignTokens(
    @SerialName(value = "\$type")
    val type: String,
    val zero: KSUnitValueBaseRedesignTokens<Int>,
    val m: KSUnitValueBaseRedesignTokens<Int>,
    val l: KSUnitValueBaseRedesignTokens<Int>
) : LineThicknessTokens
