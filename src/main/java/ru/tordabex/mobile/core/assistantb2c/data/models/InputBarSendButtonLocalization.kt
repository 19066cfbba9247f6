/*
 * Localized send-button labels, one for each state named by its capitalized key.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property has a default, so a payload must carry all five keys or decoding fails.
 */
@Serializable
data class InputBarSendButtonLocalization(
    @SerialName("Idle")
    val idle: TextLocalization,

    @SerialName("Recognition")
    val recognition: TextLocalization,

    @SerialName("ReadyToSend")
    val readyToSend: TextLocalization,

    @SerialName("Waiting")
    val waiting: TextLocalization,

    @SerialName("Uttering")
    val uttering: TextLocalization,
)
