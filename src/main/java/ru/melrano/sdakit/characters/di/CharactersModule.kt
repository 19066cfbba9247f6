package ru.melrano.sdakit.characters.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.characters.domain.CharacterModel
import ru.melrano.sdakit.characters.domain.CharacterMessageProcessor
import ru.melrano.sdakit.characters.domain.CharacterMessageProcessorImpl
import ru.melrano.sdakit.characters.domain.CharacterUpdater
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
internal object CharactersModule {

    @[Provides ProjectScope]
    fun characterModel(): CharacterModel = CharacterModel()

    @[Provides ProjectScope]
    fun characterMessageProcessor(characterUpdater: CharacterUpdater): CharacterMessageProcessor =
        CharacterMessageProcessorImpl(characterUpdater)
}
