package ru.melrano.sdakit.characters.domain

import androidx.annotation.Keep
import ru.melrano.sdakit.messages.domain.models.character.CharacterMessage

/**
 * Applies the character that a server message names.
 */
@Keep
interface CharacterMessageProcessor {

    fun process(message: CharacterMessage)
}
