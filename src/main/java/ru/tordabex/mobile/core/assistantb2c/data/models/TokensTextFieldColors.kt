/*
 * Decodes the text field color tokens Primary and PrimaryHover, each as a light and dark pair.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensTextFieldColors(
    @SerialName("Primary")
    val primary: TokensThemedColor,
    @SerialName("PrimaryHover")
    val primaryHover: TokensThemedColor,
)
