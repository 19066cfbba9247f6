package ru.melrano.sdakit.characters.ui.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.characters.domain.CharacterObserver
import ru.melrano.sdakit.characters.ui.presentation.DarkFullscreenPainter
import ru.melrano.sdakit.characters.ui.presentation.FullscreenGradientPainter
import ru.melrano.sdakit.core.di.scopes.ProjectScope

@Module
internal object CharactersUiModule {

    @[Provides ProjectScope]
    fun fullscreenGradientPainter(characterObserver: CharacterObserver): FullscreenGradientPainter =
        FullscreenGradientPainter(characterObserver)

    @[Provides ProjectScope]
    fun darkFullscreenPainter(): DarkFullscreenPainter = DarkFullscreenPainter()
}
