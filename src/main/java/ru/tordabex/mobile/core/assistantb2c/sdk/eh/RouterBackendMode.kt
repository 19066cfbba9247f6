package ru.tordabex.mobile.core.assistantb2c.sdk.eh

import ru.tordabex.mobile.core.assistantb2c.data.models.preferences.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface RouterBackendMode {
    val routerUrl: String
    val channelName: String
}
