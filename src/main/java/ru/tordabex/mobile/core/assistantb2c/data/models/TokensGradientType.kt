/*
 * Groups seven gradient tokens decoded by kotlinx.serialization, with each capitalized JSON key
 * mapped through @SerialName onto a TokensGradientData value.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any key is absent.
 */
@Serializable
data class TokensGradientType(
    @SerialName("Loading")
    val loading: TokensGradientData,
    @SerialName("Primary")
    val primary: TokensGradientData,
    @SerialName("Secondary")
    val secondary: TokensGradientData,
    @SerialName("AppBackground1")
    val appBackground1: TokensGradientData,
    @SerialName("AppBackground2")
    val appBackground2: TokensGradientData,
    @SerialName("Spasibo")
    val spasibo: TokensGradientData,
    @SerialName("LoadingBrand")
    val loadingBrand: TokensGradientData
)
