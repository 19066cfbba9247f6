/*
 * Assembles the tiny panel's dependency graph with Dagger and exposes it only through its public
 * TinyApi face. The component declares twenty-two other modules' APIs as dependencies and adds the
 * bindings of TinyDependenciesModule and TinyFeatureModule. The generated builder takes one
 * instance per dependency. Create fetches each instance through ApiHelpers.getApi, passes it to
 * the matching builder setter and builds the graph, so a caller gets the feature flag, view model
 * factory and text fonts without touching Dagger. Bindings scoped with ProjectScope are created
 * once per built component.
 */
package ru.melrano.sdakit.tiny.di

import dagger.Component
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.bottompanel.di.BottomPanelApi
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.dialog.di.DialogApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.emotions.di.EmotionsApi
import ru.melrano.sdakit.greetings.di.GreetingsApi
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.session.di.SessionApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.suggest.di.SuggestApi
import ru.melrano.sdakit.tray.di.TrayApi

/**
 * Tiny component
 */
@ProjectScope
@Component(
    dependencies = [
        AudioApi::class,
        BottomPanelApi::class,
        CharactersApi::class,
        CharactersUiApi::class,
        CoreAnalyticsApi::class,
        CoreConfigApi::class,
        CoreLoggingApi::class,
        DialogApi::class,
        DialogGlueApi::class,
        EmotionsApi::class,
        GreetingsApi::class,
        KpssApi::class,
        MessagesApi::class,
        NavigationApi::class,
        PlatformLayerApi::class,
        SessionApi::class,
        SmartAppsApi::class,
        SmartAppsCoreApi::class,
        ThreadingCoroutineApi::class,
        TrayApi::class,
        SuggestApi::class,
        DialogConfigApi::class,
    ],
    modules = [
        TinyDependenciesModule::class,
        TinyFeatureModule::class,
    ]
)
/**
 * Being internal, the component type stays inside this module, so callers see only TinyApi, whose
 * three properties Dagger implements from the graph.
 */
internal interface TinyComponent : TinyApi {

    companion object Factory {
        /**
         * Each call builds a new component, so ProjectScope-scoped objects are shared only among
         * users of the same returned instance.
         */
        fun create(): TinyApi =
            DaggerTinyComponent.builder()
                .apply {
                    // Every class in the dependencies list needs its setter in this block, because
                    // Dagger's build() throws IllegalStateException for any unset component
                    // dependency; the order of the setters does not matter.
                    audioApi(ApiHelpers.getApi(AudioApi::class.java))
                    bottomPanelApi(ApiHelpers.getApi(BottomPanelApi::class.java))
                    charactersApi(ApiHelpers.getApi(CharactersApi::class.java))
                    charactersUiApi(ApiHelpers.getApi(CharactersUiApi::class.java))
                    coreAnalyticsApi(ApiHelpers.getApi(CoreAnalyticsApi::class.java))
                    coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
                    coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
                    dialogApi(ApiHelpers.getApi(DialogApi::class.java))
                    dialogGlueApi(ApiHelpers.getApi(DialogGlueApi::class.java))
                    emotionsApi(ApiHelpers.getApi(EmotionsApi::class.java))
                    greetingsApi(ApiHelpers.getApi(GreetingsApi::class.java))
                    kpssApi(ApiHelpers.getApi(KpssApi::class.java))
                    messagesApi(ApiHelpers.getApi(MessagesApi::class.java))
                    navigationApi(ApiHelpers.getApi(NavigationApi::class.java))
                    platformLayerApi(ApiHelpers.getApi(PlatformLayerApi::class.java))
                    threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
                    trayApi(ApiHelpers.getApi(TrayApi::class.java))
                    sessionApi(ApiHelpers.getApi(SessionApi::class.java))
                    smartAppsApi(ApiHelpers.getApi(SmartAppsApi::class.java))
                    smartAppsCoreApi(ApiHelpers.getApi(SmartAppsCoreApi::class.java))
                    suggestApi(ApiHelpers.getApi(SuggestApi::class.java))
                    // Adding a dependency to the component annotation also requires a matching
                    // line here, or build() fails at run time as described above.
                    dialogConfigApi(ApiHelpers.getApi(DialogConfigApi::class.java))
                }
                .build()
    }
}
