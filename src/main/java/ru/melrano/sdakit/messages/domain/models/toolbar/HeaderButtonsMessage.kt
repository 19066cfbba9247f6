package ru.melrano.sdakit.messages.domain.models.toolbar

import ru.melrano.sdakit.messages.domain.models.Message

/**
 * Wraps header buttons in a message.
 *
 * @see HeaderButton
 */
interface HeaderButtonsMessage : Message {
    /**
     * Returns the header buttons this message wraps.
     */
    fun getButtons(): List<HeaderButton>
}
