package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.TypedValueSemantics

/** [KSTypedValueSemanticsRedesignTokens] as type token representation. */
@Serializable
public data class KSTypedValueSemanticsRedesignTokens<T>(
    @SerialName("\$type")
    override val type: String,
    @SerialName("\$value")
    override val value: T
) : TypedValueSemantics
