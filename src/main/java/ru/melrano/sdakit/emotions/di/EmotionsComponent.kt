/*
 * Builds the emotions feature as a Dagger component that combines EmotionsModule with
 * MessagesProcessingApi and ThreadingRxApi, and exposes it as EmotionsApi.
 */
package ru.melrano.sdakit.emotions.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi

@Component(
    modules = [EmotionsModule::class],
    dependencies = [
        MessagesProcessingApi::class,
        ThreadingRxApi::class
    ]
)
@ProjectScope
public interface EmotionsComponent : EmotionsApi {

    public companion object EmotionsComponentFactory {
        /**
         * Each dependency is looked up by class through ApiHelpers.getApi, and every call creates
         * a separate component with its own ProjectScope instances.
         */
        public fun create(): EmotionsApi = DaggerEmotionsComponent.builder()
            .messagesProcessingApi(ApiHelpers.getApi(MessagesProcessingApi::class.java))
            .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
            .build()
    }
}
