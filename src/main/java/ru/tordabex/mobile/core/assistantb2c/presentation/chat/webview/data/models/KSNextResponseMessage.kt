/*
 * Response message to the request named by requestId, carrying an optional map whose values are
 * each encoded through AnyValueSerializer.
 */
package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.chatcontracts.ResponseMessage
import ru.tordabex.mobile.core.assistantb2c.sdk.json.AnyValueSerializer

/**
 * data has no default, so input must hold the key, though its value, and any value inside the map,
 * may be null.
 */
@Serializable
data class KSNextResponseMessage(
    override val data: Map<String, @Serializable(with = AnyValueSerializer::class) Any?>?,
    override val requestId: String,
) : ResponseMessage {
    // Always written and required on input, but not part of equals/hashCode/toString.
    @Required
    val type: String = "next"
}
