/*
 * Assembles the full-assistant fragment graph as a Dagger component: fourteen upstream APIs are
 * supplied as component dependencies, two modules add the bindings, and callers see it only as
 * FullAssistantFragmentApi. create() fetches every dependency with getApi() and builds the graph
 * in one step, so all fourteen must be obtainable when it runs.
 */
package ru.melrano.sdakit.full.assistant.fragment.di

import dagger.Component
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers.getApi
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.spotter.di.SpotterRecognitionApi
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.tiny.di.TinyApi

/**
 * Every entry in dependencies needs a matching builder call in create(); Dagger's generated
 * build() throws if one is left unset.
 */
@ProjectScope
@Component(
    dependencies = [
        CoreAnalyticsApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        DialogConfigApi::class,
        DialogGlueApi::class,
        DialogUiApi::class,
        MessagesApi::class,
        NavigationApi::class,
        SmartAppsCoreApi::class,
        SpotterApi::class,
        SpotterRecognitionApi::class,
        ThemesApi::class,
        ThreadingCoroutineApi::class,
        TinyApi::class
    ],
    modules = [
        FullAssistantFragmentModule::class,
        DependenciesInternalModule::class
    ]
)
/**
 * Internal, so outside code reaches this graph only through the returned FullAssistantFragmentApi.
 */
internal interface FullAssistantFragmentComponent : FullAssistantFragmentApi {
    companion object {
        /**
         * Each call yields a fresh graph, so ProjectScope bindings are single only per returned
         * instance; callers that share state must reuse one result.
         */
        fun create(): FullAssistantFragmentApi {
            return DaggerFullAssistantFragmentComponent.builder()
                .coreAnalyticsApi(getApi())
                .coreConfigApi(getApi())
                .coreLoggingApi(getApi())
                .dialogConfigApi(getApi())
                .dialogGlueApi(getApi())
                .dialogUiApi(getApi())
                .messagesApi(getApi())
                .navigationApi(getApi())
                .smartAppsCoreApi(getApi())
                .spotterApi(getApi())
                .spotterRecognitionApi(getApi())
                .themesApi(getApi())
                .threadingCoroutineApi(getApi())
                .tinyApi(getApi())
                .build()
        }
    }
}
