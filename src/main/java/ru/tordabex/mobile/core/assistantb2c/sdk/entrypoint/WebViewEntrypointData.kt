package ru.tordabex.mobile.core.assistantb2c.sdk.entrypoint

import ru.tordabex.mobile.core.assistantb2c.sdk.chatsettings.CacheType
import ru.tordabex.mobile.core.assistantb2c.sdk.layout.HeightStrategy
import ru.tordabex.mobile.core.assistantb2c.sdk.messages.ContextMessage
import ru.tordabex.mobile.core.assistantb2c.sdk.parser.JsonParser
import ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface WebViewEntrypointData {
    var initialRequestId: String?
    val heightStrategy: String
    val entryPointName: String
    val entryPointTitle: String?
    fun getAsJsonString(parser: JsonParser): String
}
