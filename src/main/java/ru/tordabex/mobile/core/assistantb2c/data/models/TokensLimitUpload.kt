/*
 * Serializable wrapper that reads the required JSON key "Image" into a TokensLimitUploadImage.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitUpload(
    @SerialName("Image")
    val image: TokensLimitUploadImage
)
