package ru.melrano.sdakit.suggest.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.suggest.domain.SuggestViewModelFactory

@Module
internal object SuggestModule {

    @[Provides ProjectScope]
    fun suggestViewModelFactory(): SuggestViewModelFactory = SuggestViewModelFactory()
}
