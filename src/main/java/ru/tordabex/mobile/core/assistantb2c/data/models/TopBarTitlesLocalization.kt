/*
 * Holds two top bar title texts, decoded from the required keys Chat and ChatList.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopBarTitlesLocalization(
    @SerialName("Chat") val chat: TextLocalization,
    @SerialName("ChatList") val chatList: TextLocalization,
)
