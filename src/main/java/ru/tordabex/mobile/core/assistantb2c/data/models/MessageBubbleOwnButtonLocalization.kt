/*
 * Localized labels for the error, retry and delete buttons on the user's own message bubble.
 */
package ru.tordabex.mobile.core.assistantb2c.data.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * None of the fields has a default, so decoding fails if any key is missing.
 */
@Serializable
data class MessageBubbleOwnButtonLocalization(
    @SerialName("Error")
    val error: TextLocalization,
    @SerialName("Retry")
    val retry: TextLocalization,
    @SerialName("Delete")
    val delete: TextLocalization
)
