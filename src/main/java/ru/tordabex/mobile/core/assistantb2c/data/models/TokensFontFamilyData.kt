/*
 * Pairs a font family with its letter spacing, which is read from the key letterSpacingPerCent and
 * kept as an unparsed String.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensFontFamilyData(
    @SerialName("Family")
    val family: TokensFamily,
    @SerialName("letterSpacingPerCent")
    val letterSpacing: String,
)
