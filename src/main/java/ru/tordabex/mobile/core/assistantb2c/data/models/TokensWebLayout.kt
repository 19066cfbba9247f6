/*
 * Reads the web layout tokens JSON, whose required key is Modal.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TokensWebLayout(
    @SerialName("Modal") val modal: TokensWebLayoutModal
)
