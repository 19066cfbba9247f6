package ru.tordabex.mobile.core.assistantb2c.sdk.messages

import ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface SubscribeRequest {
    val params: Map<String, Any?>?
    val pluginName: String
    val entryName: String
    val requestId: String
}
