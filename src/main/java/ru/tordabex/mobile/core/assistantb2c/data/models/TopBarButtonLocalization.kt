/*
 * Groups localized texts for four top-bar buttons, each decoded into a TextLocalization from a
 * capitalized JSON key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any of the four keys is missing.
 */
@Serializable
data class TopBarButtonLocalization(
    @SerialName("Close")
    val close: TextLocalization,
    @SerialName("Back")
    val back: TextLocalization,
    @SerialName("NewChat")
    val newChat: TextLocalization,
    @SerialName("ChatsHistory")
    val chatsHistory: TextLocalization
)
