package ru.tordabex.mobile.core.assistantb2c.sdk.styles

import ru.tordabex.mobile.core.assistantb2c.sdk.items.KSWebViewItem
import ru.tordabex.mobile.core.assistantb2c.data.models.redesign.*
import ru.tordabex.mobile.core.assistantb2c.data.models.service.*
import ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface TokenStyles
