package ru.melrano.sdakit.audio.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

/**
 * Mapping api interface and it implementation provider
 */
@Module
public object AudioApiProviderModule {

    /**
     * make lazy instance of ApiProvider for [AudioApi]
     */
    @IntoMap
    @ApiKey(AudioApi::class)
    @Provides
    public fun audioApi(): ApiProvider = ApiProvider {
        // The component is built inside the lambda, not when this module is created.
        AudioComponent.create()
    }
}
