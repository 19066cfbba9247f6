/*
 * Image upload limits: maximum megabytes, maximum count and minimum dimensions.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLimitUploadImage(
    val sizeMaxMB: Int,
    val countMax: Int,
    @SerialName("DimensionsMin")
    val dimensionsMin: TokensLimitUploadImageDimensionsMin
)
