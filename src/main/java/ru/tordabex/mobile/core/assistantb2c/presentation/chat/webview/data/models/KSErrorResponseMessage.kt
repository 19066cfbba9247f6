package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.webmodels.ErrorMessage

/**
 * Error reply for requestId; code and message have no defaults, so decoding requires them.
 */
@Serializable
internal data class KSErrorResponseMessage(
    val code: String,
    override val message: String,
    override val requestId: String,
) : ErrorMessage {

    // Always serialized and required when decoding, but not part of equals/hashCode/toString
    @Required
    val type: String = "error"

}
