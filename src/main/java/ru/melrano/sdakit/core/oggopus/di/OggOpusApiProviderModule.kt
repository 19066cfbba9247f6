/*
 * Registers a factory for the OggOpus component in a Dagger map keyed by OggOpusApi, so the API is
 * built only when requested.
 */
package ru.melrano.sdakit.core.oggopus.di

import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import ru.melrano.sdakit.core.di.platform.ApiKey
import ru.melrano.sdakit.core.di.platform.ApiProvider

@Module
internal object OggOpusApiProviderModule {
    @Provides
    @IntoMap
    @ApiKey(OggOpusApi::class)
    fun oggOpus(): ApiProvider = ApiProvider { OggOpusComponent.create() }
}
