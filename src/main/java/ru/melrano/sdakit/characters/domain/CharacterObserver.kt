package ru.melrano.sdakit.characters.domain

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.characters.AssistantCharacter
import tg.q_2

/**
 * Represents an observer that can notify listeners of changes to the assistant character.
 */
@Keep
interface CharacterObserver {

    /**
     * Returns a reactive stream of [AssistantCharacter] events.
     */
    fun observe(): q_2<AssistantCharacter>

    /**
     * Returns a flow of the current assistant character.
     */
    fun observeFlow(): Flow<AssistantCharacter>

    /**
     * Returns the current assistant character.
     */
    fun current(): AssistantCharacter
}
