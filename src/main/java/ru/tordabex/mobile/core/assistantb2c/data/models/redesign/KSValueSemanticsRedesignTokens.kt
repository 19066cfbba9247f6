/*
 * Holds a token's string value, read from and written to the JSON key "$value" by
 * kotlinx.serialization.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import ru.tordabex.mobile.core.assistantb2c.sdk.Bh.StringValueSemantics
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class KSValueSemanticsRedesignTokens(
    @SerialName("\$value")
    val value: String
) : StringValueSemantics
