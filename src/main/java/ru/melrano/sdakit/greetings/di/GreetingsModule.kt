package ru.melrano.sdakit.greetings.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.greetings.domain.GreetingsViewModelFactory

@Module
internal object GreetingsModule {

    @[Provides ProjectScope]
    fun greetingsViewModelFactory(): GreetingsViewModelFactory = GreetingsViewModelFactory()
}
