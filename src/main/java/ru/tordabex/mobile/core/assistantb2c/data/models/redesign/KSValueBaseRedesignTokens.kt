/*
 * Holds a design token value of generic type T, serialized under the JSON key "$value".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models.redesign

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.sh.ValueBase

@Serializable
public data class KSValueBaseRedesignTokens<T>(
    @SerialName("\$value")
    override val value: T
) : ValueBase
