/*
 * Serializable holder for a modal's width settings, decoded from a JSON object keyed "Width".
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensWebLayoutModalMainItem(
    @SerialName("Width")
    val width: TokensWebLayoutModalMainItemWidth
)
