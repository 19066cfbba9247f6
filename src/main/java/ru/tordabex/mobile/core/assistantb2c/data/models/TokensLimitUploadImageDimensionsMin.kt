/*
 * Minimum image width and height, both kept as strings, not numbers.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitUploadImageDimensionsMin(
    val width: String,
    val height: String
)
