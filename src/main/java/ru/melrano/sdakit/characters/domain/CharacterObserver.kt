package ru.melrano.sdakit.characters.domain

import androidx.annotation.Keep
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.characters.AssistantCharacter
import io.reactivex.Observable

/**
 * Represents an observer that can notify listeners of changes to the assistant character.
 */
@Keep
interface CharacterObserver {

    /**
     * Returns a reactive stream of [AssistantCharacter] events.
     */
    fun observe(): Observable<AssistantCharacter>

    /**
     * Returns a flow of the current assistant character.
     */
    fun observeFlow(): Flow<AssistantCharacter>

    /**
     * Returns the current assistant character.
     */
    fun current(): AssistantCharacter
}
