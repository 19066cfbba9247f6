package ru.melrano.sdakit.greetings.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
object GreetingsApiProviderModule {

    @Provides
    @IntoMap
    @ApiKey(GreetingsApi::class)
    fun greetings(): ApiProvider {
        return ApiProvider { GreetingsComponent.create() }
    }
}
