/*
 * Holds two extension button texts: askLLM has no SerialName, so it is read under its own property
 * name, while searchOfCards comes from SearchOfCards.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class InputBarExtensionButtonLocalization(
    val askLLM: TextLocalization,

    @SerialName("SearchOfCards")
    val searchOfCards: TextLocalization
)
