package ru.melrano.sdakit.platform.layer.domain.models

import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.messages.data.Message

/**
 * A message that went to or came from the voice server.
 */
data class MessageEvent(val message: Id<Message>, val outgoing: Boolean)
