/*
 * Serializable pair of integer width and height, decoded from same-named JSON keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitInputBarPreviewImage(
    val width: Int,
    val height: Int
)
