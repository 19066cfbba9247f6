package ru.tordabex.mobile.core.assistantb2c.sdk.chatcontracts

import ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface ResponseMessage {
    val data: Map<String, Any?>?
    val requestId: String
}
