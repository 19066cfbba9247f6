/*
 * Maps a serialized shadow-spread token set onto the ShadowSpreadBaseRedesignTokens interface, so
 * code holding that interface reads the decoded values.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.tokens.ShadowSpreadBaseRedesignTokens

/**
 * Every key is set with SerialName, and the key "$type" has its dollar escaped so Kotlin does not
 * read it as a string template; the other seven keys each hold an integer unit value.
 */
@Serializable
data class KSShadowSpreadBaseRedesignTokens(
    @SerialName("\$type")
    override val type: String,

    @SerialName("nl")
    override val nl: KSUnitValueBaseRedesignTokens<Int>,

    @SerialName("nm")
    override val nm: KSUnitValueBaseRedesignTokens<Int>,

    @SerialName("ns")
    override val ns: KSUnitValueBaseRedesignTokens<Int>,

    @SerialName("zero")
    override val zero: KSUnitValueBaseRedesignTokens<Int>,

    @SerialName("ps")
    override val ps: KSUnitValueBaseRedesignTokens<Int>,

    @SerialName("pm")
    override val pm: KSUnitValueBaseRedesignTokens<Int>,

    @SerialName("pl")
    override val pl: KSUnitValueBaseRedesignTokens<Int>
) : ShadowSpreadBaseRedesignTokens
