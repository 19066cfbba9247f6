package ru.melrano.sdakit.characters.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.characters.domain.CharacterModel
import ru.melrano.sdakit.characters.domain.CharacterObserver
import ru.melrano.sdakit.characters.domain.CharacterUpdater

@Module
internal interface CharactersBindingsModule {

    @Binds
    fun characterObserver(model: CharacterModel): CharacterObserver

    @Binds
    fun characterUpdater(model: CharacterModel): CharacterUpdater
}
