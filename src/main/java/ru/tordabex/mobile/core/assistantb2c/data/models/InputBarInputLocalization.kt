/*
 * Holds the input field's text, read from the required Content key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputBarInputLocalization(
    @SerialName("Content")
    val content: TextLocalization
)
