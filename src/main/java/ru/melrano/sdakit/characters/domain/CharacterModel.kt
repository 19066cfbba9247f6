package ru.melrano.sdakit.characters.domain

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melrano.sdakit.characters.AssistantCharacter

/**
 * Keeps the current assistant character: the updater changes it, the observer reports it.
 * Until a character is set, the default one is current.
 */
internal class CharacterModel : CharacterObserver, CharacterUpdater {

    private val subject = BehaviorSubject.createDefault(DEFAULT_CHARACTER)
    private val flow = MutableStateFlow(DEFAULT_CHARACTER)

    override fun observe(): Observable<AssistantCharacter> = subject.distinctUntilChanged()

    override fun observeFlow(): Flow<AssistantCharacter> = flow.asStateFlow()

    override fun current(): AssistantCharacter = flow.value

    override fun changeCharacter(character: AssistantCharacter) {
        flow.value = character
        subject.onNext(character)
    }

    override fun restoreDefaults() {
        changeCharacter(DEFAULT_CHARACTER)
    }

    private companion object {
        val DEFAULT_CHARACTER = AssistantCharacter.SBER
    }
}
