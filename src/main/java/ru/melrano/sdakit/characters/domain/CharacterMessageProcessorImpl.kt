package ru.melrano.sdakit.characters.domain

import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.messages.domain.models.character.CharacterMessage

/**
 * Changes the character to the one the message names by its key; an unknown key changes nothing.
 */
internal class CharacterMessageProcessorImpl(
    private val characterUpdater: CharacterUpdater
) : CharacterMessageProcessor {

    override fun process(message: CharacterMessage) {
        AssistantCharacter.values()
            .firstOrNull { it.key == message.character }
            ?.let(characterUpdater::changeCharacter)
    }
}
