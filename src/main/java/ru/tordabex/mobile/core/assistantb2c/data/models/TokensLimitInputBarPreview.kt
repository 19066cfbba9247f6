/*
 * Serializable model whose single image field is decoded from the JSON key "Image".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitInputBarPreview(
    @SerialName("Image") val image: TokensLimitInputBarPreviewImage
)
