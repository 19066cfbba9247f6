/*
 * Groups size tokens decoded from JSON, where each capitalized key maps to its own nested size
 * model; with no defaults, decoding fails if any of the six keys is absent.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensSize(
    @SerialName("Icon")
    val iconSize: TokensIconSize,
    @SerialName("CarouselItem")
    val carouselItem: TokensCarouselItemSize,
    @SerialName("DragHandle")
    val dragHandle: TokensDragHandleSize,
    @SerialName("AutoSizedImage")
    val autoSizedImage: AutoSizedImageSize,
    @SerialName("StatusChip")
    val statusChip: StatusChipSize,
    @SerialName("Dot")
    val dot: DotSize
)
