/*
 * Deserializes the font token group by mapping the capitalized JSON keys Body, Headline, Caption
 * and Title onto four font-family entries.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensFontType(
    @SerialName("Body")     val body: TokensFontFamilyData,
    @SerialName("Headline") val headline: TokensFontFamilyData,
    @SerialName("Caption")  val caption: TokensFontFamilyData,
    @SerialName("Title")    val title: TokensFontFamilyData,
)
