/*
 * Maps a serialized object's required "Primary" key to a TokensThreeStatesColors value.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensNextSuggestionColors(
    @SerialName("Primary")
    val primary: TokensThreeStatesColors,
)
