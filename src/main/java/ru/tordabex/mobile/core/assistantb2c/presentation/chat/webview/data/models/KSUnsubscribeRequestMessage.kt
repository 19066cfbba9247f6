package ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models

import kotlinx.serialization.Required
import kotlinx.serialization.Serializable
import ru.tordabex.mobile.core.assistantb2c.sdk.messages.UnsubscribeRequest

/**
 * Сообщение Web -> App для отписки
 */
@Serializable
data class KSUnsubscribeRequestMessage(
    override val requestId: String,
    override val pluginName: String,
    override val entryName: String,
) : UnsubscribeRequest {
    // Always written and expected on input, but kept out of equals/hashCode/toString
    @Required
    val type: String = "unsubscribe"
}
