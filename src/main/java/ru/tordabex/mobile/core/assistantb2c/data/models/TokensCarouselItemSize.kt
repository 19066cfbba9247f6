/*
 * Carries a carousel item's width, read from the JSON key width.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensCarouselItemSize(
    val width: Int,
)
