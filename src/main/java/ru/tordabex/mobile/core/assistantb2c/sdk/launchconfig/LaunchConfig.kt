package ru.tordabex.mobile.core.assistantb2c.sdk.launchconfig

import ru.tordabex.mobile.core.assistantb2c.sdk.chatcontext.MessageContext
import ru.tordabex.mobile.core.assistantb2c.sdk.messages.ContextMessage

/** How one opening of the assistant starts. */
data class LaunchConfig(
    val entryPoint: String,
    val isBottomSheet: Boolean,
    val contextMessages: List<ContextMessage>,
    val initMessage: String,
    val isInitMessageEmpty: Boolean,
    val webViewUrl: String,
    val isThreeScreensChatModeEnabled: Boolean,
    val messageContext: MessageContext?,
)
