/*
 * Holds a typography token set decoded with kotlinx.serialization: fourteen named text styles,
 * each read from a capitalized JSON key such as Title1 or Headline6 into a TokensFontItem.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensFont(
    @SerialName("Title1")
    val title1: TokensFontItem,
    @SerialName("Title2")
    val title2: TokensFontItem,
    @SerialName("Title3")
    val title3: TokensFontItem,
    @SerialName("Body1")
    val body1: TokensFontItem,
    @SerialName("Body2")
    val body2: TokensFontItem,
    @SerialName("Body3")
    val body3: TokensFontItem,
    @SerialName("Caption")
    val caption: TokensFontItem,
    @SerialName("SpecialCaption")
    val specialCaption: TokensFontItem,
    @SerialName("Headline1")
    val headline1: TokensFontItem,
    @SerialName("Headline2")
    val headline2: TokensFontItem,
    @SerialName("Headline3")
    val headline3: TokensFontItem,
    @SerialName("Headline4")
    val headline4: TokensFontItem,
    @SerialName("Headline5")
    val headline5: TokensFontItem,
    @SerialName("Headline6")
    val headline6: TokensFontItem,
)
