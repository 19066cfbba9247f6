package ru.tordabex.mobile.core.assistantb2c.sdk.messages

/** Assistant SDK chat-context message (a question or answer handed to the chat); KSContextMessage is its model. */
interface ContextMessage
