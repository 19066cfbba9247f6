package ru.melrano.sdakit.external.di

import dagger.Module
import dagger.Provides
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactories
import ru.melrano.sdakit.external.presentation.ExternalCardRendererFactory

@Module
internal object ExternalCardRendererModule {

    @Provides
    @ProjectScope
    fun externalCardRendererFactories(
        factories: ExternalCardRendererFactories
    ): Map<String, ExternalCardRendererFactory> = factories.factories
}
