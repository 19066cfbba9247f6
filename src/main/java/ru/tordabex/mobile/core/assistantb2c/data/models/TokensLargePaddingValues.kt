/*
 * Decodes a JSON object keyed XS through 3XL into seven integer padding sizes; every key is
 * required, since no property has a default.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensLargePaddingValues(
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
    @SerialName("3XL")
    val xxxl: Int,
)
