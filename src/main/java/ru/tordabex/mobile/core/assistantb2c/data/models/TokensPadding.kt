/*
 * Groups four required padding sets read from the capitalized keys Small, Medium, Large and
 * IconWrapper, each decoded as its own serializable type.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is missing.
 */
@Serializable
data class TokensPadding(
    @SerialName("Small")
    val small: TokensSmallPaddingSize,
    @SerialName("Medium")
    val medium: TokensMediumPaddingSize,
    @SerialName("Large")
    val large: TokensLargePaddingSize,
    @SerialName("IconWrapper")
    val iconWrapper: TokensIconWrapperPadding,
)
