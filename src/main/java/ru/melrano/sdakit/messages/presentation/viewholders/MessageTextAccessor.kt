package ru.melrano.sdakit.messages.presentation.viewholders

import ru.melrano.sdakit.messages.domain.models.Message

/**
 * Gives the text a message shows, for copying and reading aloud.
 */
interface MessageTextAccessor {
    fun getText(message: Message): String?
}
