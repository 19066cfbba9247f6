/*
 * Builds the Dagger graph behind CharactersApi from CharactersModule and CharactersBindingsModule.
 * It takes three component dependencies, and createApi fetches each of them through
 * ApiHelpers.getApi().
 */
package ru.melrano.sdakit.characters.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi

@Component(
    dependencies = [CoreConfigApi::class, MessagesProcessingApi::class, ThreadingRxApi::class],
    modules = [CharactersModule::class, CharactersBindingsModule::class]
)
/**
 * Each createApi call builds a new component, so ProjectScope bindings are not shared between
 * calls.
 */
@ProjectScope
internal interface CharactersComponent : CharactersApi {

    companion object {
        fun createApi(): CharactersApi {
            return DaggerCharactersComponent.builder()
                .coreConfigApi(ApiHelpers.getApi())
                .messagesProcessingApi(ApiHelpers.getApi())
                .threadingRxApi(ApiHelpers.getApi())
                .build()
        }
    }
}
