package ru.melrano.sdakit.characters.di

import ru.melrano.sdakit.characters.domain.CharacterMessageProcessor
import ru.melrano.sdakit.characters.domain.CharacterObserver
import ru.melrano.sdakit.characters.domain.CharacterUpdater
import ru.melrano.sdakit.core.di.platform.Api

/**
 * Exposes components to change assistant current character
 * and to observe its current state.
 */
interface CharactersApi : Api {

    /**
     * Facade that allows to observe current assistant character.
     */
    val characterObserver: CharacterObserver

    /**
     * Facade that allows to modify assistant current character.
     */
    val characterUpdater: CharacterUpdater

    /**
     * Facade that processes server messages related to the assistant character.
     */
    val characterMessageProcessor: CharacterMessageProcessor
}
