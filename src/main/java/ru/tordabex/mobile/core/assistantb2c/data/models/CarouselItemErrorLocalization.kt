/*
 * Holds the two error texts a carousel item can show, one under the serialized key "Network" and
 * one under "Other", both required when decoding.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Immutable
@Serializable
public data class CarouselItemErrorLocalization(
    @SerialName("Network")
    public val network: TextLocalization,
    @SerialName("Other")
    public val other: TextLocalization,
)
