package ru.melrano.sdakit.messages.presentation.viewholders.menu

import ru.melrano.sdakit.messages.domain.models.Message

/**
 * A tap on a message of the feed, at its place in the list.
 */
data class MessageClick(val position: Int, val message: Message)
