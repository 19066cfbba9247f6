package ru.melrano.sdakit.messages.presentation.viewholders

import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.text.TextMessage

/**
 * Only text bubbles have a text to copy or read aloud.
 */
internal class MessageTextAccessorImpl : MessageTextAccessor {
    override fun getText(message: Message): String? = (message as? TextMessage)?.text
}
