/*
 * Groups a carousel item's loading text with its error texts, so the nested "Error" object decodes
 * straight into a CarouselItemErrorLocalization holding both variants.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import androidx.compose.runtime.Immutable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Immutable
@Serializable
public data class CarouselItemLocalization(
    @SerialName("Error")
    public val error: CarouselItemErrorLocalization,
    @SerialName("Loading")
    public val loading: TextLocalization,
)
