/*
 * Decodes six required integer spacing sizes from keys XS through 2XL; the key 2XL, which is not a
 * valid Kotlin name, maps to xxl.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLargeSpacingValues(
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
