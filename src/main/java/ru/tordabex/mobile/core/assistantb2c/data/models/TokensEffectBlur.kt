/*
 * Holds three blur variants of one shared type, each bound to a capitalized JSON key: Primary,
 * Secondary and DragAndDrop.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensEffectBlur(
    @SerialName("Primary")
    val primary: TokensEffectBlurType,
    @SerialName("Secondary")
    val secondary: TokensEffectBlurType,
    @SerialName("DragAndDrop")
    val dragAndDrop: TokensEffectBlurType,
)
