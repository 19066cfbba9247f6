/*
 * Holds icon wrapper padding tokens decoded from an object keyed from Zero to 2XL.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every key is required, since none has a default.
 */
@Serializable
data class TokensIconWrapperPadding(
    @SerialName("Zero") val zero: Int,
    @SerialName("XS") val xs: Int,
    @SerialName("S") val s: Int,
    @SerialName("M") val m: Int,
    @SerialName("L") val l: Int,
    @SerialName("XL") val xl: Int,
    @SerialName("2XL") val xxl: Int
)
