/*
 * Carries two localized texts for the top bar's centre element, decoded from the "SendMessage" and
 * "Accessibility" JSON keys.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TopBarCenterpieceLocalization(
    @SerialName("SendMessage")
    val sendMessage: TextLocalization,
    @SerialName("Accessibility")
    val accessibility: TextLocalization
)
