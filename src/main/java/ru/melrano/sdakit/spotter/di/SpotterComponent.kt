/*
 * Assembles the spotter Dagger graph from SpotterModule and six upstream APIs, all fetched through
 * ApiHelpers.getApi, and exposes it as SpotterApi. Because the graph depends on SpotterConfigApi,
 * that API must be obtainable through ApiHelpers before createComponent runs.
 */
package ru.melrano.sdakit.spotter.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.spotter.config.di.SpotterConfigApi

@Component(
    modules = [SpotterModule::class],
    dependencies = [
        CharactersApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        SpotterConfigApi::class,
        ThreadingCoroutineApi::class,
        ThreadingRxApi::class
    ]
)
/**
 * Scoped bindings are kept once per component, so calling createComponent twice yields two
 * independent graphs.
 */
@ProjectScope
internal interface SpotterComponent : SpotterApi {

    companion object {
        /**
         * Takes no arguments, unlike the config component; in Dagger, build() throws if any
         * declared dependency was left unset.
         */
        fun createComponent(): SpotterApi =
            DaggerSpotterComponent.builder()
                .charactersApi(ApiHelpers.getApi())
                .coreConfigApi(ApiHelpers.getApi())
                .coreLoggingApi(ApiHelpers.getApi())
                .spotterConfigApi(ApiHelpers.getApi())
                .threadingCoroutineApi(ApiHelpers.getApi())
                .threadingRxApi(ApiHelpers.getApi())
                .build()
    }
}
