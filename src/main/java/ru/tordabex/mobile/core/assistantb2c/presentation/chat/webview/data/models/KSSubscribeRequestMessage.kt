package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.messages.SubscribeRequest
import ru.tordabex.mobile.core.assistantb2c.sdk.json.AnyValueSerializer

/**
 * Сообщение Web -> App для подписки
 */
@Serializable
data class KSSubscribeRequestMessage(
    override val params: Map<String, @Serializable(with = AnyValueSerializer::class) Any?>?,
    override val pluginName: String,
    override val entryName: String,
    override val requestId: String,
) : SubscribeRequest {
    // Always written and expected on input, but kept out of equals/hashCode/toString
    @Required
    val type: String = "subscribe"
}
