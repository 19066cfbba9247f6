/*
 * Decodes a JSON object whose required keys Autoscroll and ModalContainer each hold one outer
 * shadow definition.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensEffectShadowOutside(
    @SerialName("Autoscroll")
    val autoscroll: TokensEffectShadowOutsideData,
    @SerialName("ModalContainer")
    val modalContainer: TokensEffectShadowOutsideData,
)
