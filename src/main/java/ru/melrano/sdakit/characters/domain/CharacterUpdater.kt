package ru.melrano.sdakit.characters.domain

import androidx.annotation.Keep
import ru.melrano.sdakit.characters.AssistantCharacter

/**
 * Interface for updating the assistant character.
 */
@Keep
interface CharacterUpdater {

    /**
     * Changes the assistant character to the provided [character].
     *
     * @param character The new assistant character to set.
     */
    fun changeCharacter(character: AssistantCharacter)

    /**
     * Restores the default character for the assistant.
     */
    fun restoreDefaults()
}
