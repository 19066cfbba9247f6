package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.UnitValueBase

/** [KSUnitValueBaseRedesignTokens] is value of token representation. */
@Serializable
public data class KSUnitValueBaseRedesignTokens<T>(
    @SerialName("\$value")
    override val value: KSInnerUnitValueBaseRedesignTokens<T>
) : UnitValueBase
