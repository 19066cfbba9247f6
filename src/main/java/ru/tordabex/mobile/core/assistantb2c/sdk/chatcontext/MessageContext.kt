package ru.tordabex.mobile.core.assistantb2c.sdk.chatcontext

/** The message the host opens the chat with and the JSON context that goes with it. */
data class MessageContext(val message: String, val contextJson: String)
