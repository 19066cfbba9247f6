/*
 * Holds eight integer padding sizes, decoded by kotlinx.serialization from size-named keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * SerialName maps keys such as "2XS" to legal Kotlin names; with no defaults, every key must be
 * present when decoding.
 */
@Serializable
data class TokensSmallPaddingValues(
    @SerialName("Zero")
    val zero: Int,

    @SerialName("2XS")
    val xxs: Int,

    @SerialName("XS")
    val xs: Int,

    @SerialName("S")
    val s: Int,

    @SerialName("M")
    val m: Int,

    @SerialName("L")
    val l: Int,

    @SerialName("XL")
    val xl: Int,

    @SerialName("2XL")
    val xxl: Int,
)
