package ru.tordabex.mobile.core.assistantb2c.data.models

import domain.MessageContext
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys are "text" and "isMine", and both must be present when decoding.
 */
@Serializable
data class KSContextMessage(
    @SerialName("text") val messageText: String,
    val isMine: Boolean,
) : MessageContext
