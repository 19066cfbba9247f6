/*
 * Serializable carousel settings holding a row count, a float list of scroll speeds and three
 * boolean flags.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensTiledCarousel(
    val rowsCount: Int,
    val rowsScrollSpeed: List<Float>,
    val syncSwipes: Boolean,
    val looping: Boolean,
    val autoScroll: Boolean,
)
