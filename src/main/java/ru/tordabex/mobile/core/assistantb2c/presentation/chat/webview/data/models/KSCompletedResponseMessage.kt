package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.webmodels.ResponseMessage

/**
 * Completion reply for the request named by requestId; type is fixed to "completed".
 */
@Serializable
internal data class KSCompletedResponseMessage(
    override val requestId: String,
) : ResponseMessage {

    // Always serialized and required when decoding, but not part of equals/hashCode/toString
    @Required
    val type: String = "completed"

}
