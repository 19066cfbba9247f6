/*
 * Pairs a generic value with its unit string as a serializable token, overriding value and unit
 * from InnerUnitValueTokens.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.InnerUnitValueTokens

@Serializable
public data class KSInnerUnitValueBaseRedesignTokens<T>(
    override val value: T,
    override val unit: String
) : InnerUnitValueTokens
