package ru.tordabex.mobile.core.assistantb2c.sdk.ji

import ru.tordabex.mobile.core.assistantb2c.presentation.chat.webview.data.models.*

/** Assistant SDK type implemented by the assistant-B2C models; holds the members they override. */
interface SectionItem : ru.tordabex.mobile.core.assistantb2c.sdk.items.KSWebViewItem
