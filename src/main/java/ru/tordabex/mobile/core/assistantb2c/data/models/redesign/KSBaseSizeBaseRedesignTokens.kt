/*
 * Decodes one size token and exposes it as SizeTokens.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import ru.tordabex.mobile.core.assistantb2c.sdk.tokenvalues.SizeTokens
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The backslash stops Kotlin string templating, so the JSON keys are read as the literal $type and
 * $value, and the value is parsed as an Int-typed unit value.
 */
@Serializable
data class KSBaseSizeBaseRedesignTokens(
    @SerialName("\$type")
    val type: String,
    @SerialName("\$value")
    override val value: KSInnerUnitValueBaseRedesignTokens<Int>,
) : SizeTokens
