/*
 * Decodes an icon-size token set with kotlinx.serialization: the JSON key "$type" fills type, and
 * s, m and l each hold an integer unit value, exposed as IconSizeTokens.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.IconSizeTokens

@Serializable
public data class KSIconSizeBaseRedesignTokens(
    @SerialName(value = "\$type")
    val type: String,
    val s: KSUnitValueBaseRedesignTokens<Int>,
    val m: KSUnitValueBaseRedesignTokens<Int>,
    val l: KSUnitValueBaseRedesignTokens<Int>
) : IconSizeTokens
