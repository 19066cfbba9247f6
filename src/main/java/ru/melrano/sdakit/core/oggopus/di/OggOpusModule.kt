/*
 * Binds OggOpusDecoderFactory to OggOpusDecoderFactoryImpl, and ProjectScope makes each component
 * instance hand out one shared factory.
 */
package ru.melrano.sdakit.core.oggopus.di

import dagger.Binds
import dagger.Module
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactory
import ru.melrano.sdakit.core.oggopus.domain.OggOpusDecoderFactoryImpl

@Module
internal interface OggOpusModule {

    /**
     * Use [OggOpusDecoderFactoryImpl] implementation of [OggOpusDecoderFactory] for [OggOpusApi].
     */
    @Binds
    @ProjectScope
    fun oggOpusDecoderFactory(impl: OggOpusDecoderFactoryImpl): OggOpusDecoderFactory
}
