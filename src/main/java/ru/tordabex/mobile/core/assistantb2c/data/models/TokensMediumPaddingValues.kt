/*
 * Maps six integer steps, keyed "XS" through "2XL", onto Kotlin properties; every key must be
 * present because none has a default.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensMediumPaddingValues(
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
    val xxl: Int
)
