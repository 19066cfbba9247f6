/*
 * Serializable preview settings that hold the image entries listed under the JSON key Image.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitPreview(
    @SerialName("Image")
    val images: List<TokensLimitPreviewImage>
)
