package ru.melrano.sdakit.characters.domain

import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.messages.domain.models.character.CharacterMessage

/**
 * Changes the character to the one the message names by its key; an unknown key changes nothing.
 */
internal class CharacterMessageProcessorImpl(
    private val characterUpdater: CharacterUpdater,
    loggerFactory: LoggerFactory
) : CharacterMessageProcessor {

    private val logger = loggerFactory.get("CharacterMessageProcessor")

    override fun process(message: CharacterMessage) {
        val character = AssistantCharacter.values().firstOrNull { it.key == message.character }
        if (character == null) {
            logger.w { "unknown character: ${message.character}" }
            return
        }
        characterUpdater.changeCharacter(character)
    }
}
