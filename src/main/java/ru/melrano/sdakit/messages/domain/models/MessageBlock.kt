package ru.melrano.sdakit.messages.domain.models

/**
 * One block of a message made from a system message; a system message yields a block per item.
 */
public data class MessageBlock(public val message: Message)
