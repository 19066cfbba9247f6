/*
 * Serializable per-image limits whose JSON keys match the property names; both integers are
 * required.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitPreviewImage(
    val sizeMaxMB: Int,
    val quality: Int
)
