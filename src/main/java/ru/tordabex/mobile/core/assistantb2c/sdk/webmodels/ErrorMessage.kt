package ru.tordabex.mobile.core.assistantb2c.sdk.webmodels

import ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface ErrorMessage {
    val message: String
    val requestId: String
}
