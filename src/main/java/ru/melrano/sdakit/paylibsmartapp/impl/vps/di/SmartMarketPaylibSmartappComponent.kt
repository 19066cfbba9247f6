/*
 * Builds the smartapp payment graph from the logging, messages, message processing, native payment
 * and coroutine threading APIs plus SmartMarketPaylibSmartappModule. It returns the graph typed as
 * PaylibSmartappApi, so callers see only smartappInteractor.
 */
package ru.melrano.sdakit.paylibsmartapp.impl.vps.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeApi
import ru.melrano.sdakit.paylibsmartapp.api.di.PaylibSmartappApi

@ProjectScope
@Component(
    dependencies = [
        CoreLoggingApi::class,
        MessagesApi::class,
        MessagesProcessingApi::class,
        PaylibNativeApi::class,
        ThreadingCoroutineApi::class
    ],
    modules = [
        SmartMarketPaylibSmartappModule::class
    ]
)
public interface SmartMarketPaylibSmartappComponent: PaylibSmartappApi {
    public companion object SmartMarketPaylibSmartappFactory {

        /**
         * Each of the five dependency APIs comes from ApiHelpers.getApi(), typed by the builder
         * setter it feeds. Dagger's build() throws IllegalStateException if one is missing, and
         * every call yields its own ProjectScope instance.
         */
        public fun create(): PaylibSmartappApi =
            DaggerSmartMarketPaylibSmartappComponent.builder()
                .coreLoggingApi(ApiHelpers.getApi())
                .messagesApi(ApiHelpers.getApi())
                .messagesProcessingApi(ApiHelpers.getApi())
                .paylibNativeApi(ApiHelpers.getApi())
                .threadingCoroutineApi(ApiHelpers.getApi())
                .build()
    }
}
