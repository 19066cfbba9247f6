/*
 * Assembles the smart apps dependency graph from three modules and thirty component dependencies,
 * each of which contributes the bindings its Api interface exposes. The caller supplies only
 * SmartAppsApiDependencies; the other twenty-nine are looked up through ApiHelpers.getApi. That
 * lookup includes SmartAppsCoreApi, such as the one SmartAppsCoreComponent.create returns, so
 * those Api objects need to be obtainable before create runs. The component extends
 * SmartAppsInternalApi, so Dagger implements the getters of both that interface and SmartAppsApi.
 * create still hands the graph back as the narrower SmartAppsApi.
 */
package ru.melrano.sdakit.smartapps.di

import dagger.Component
import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.config.di.CoreConfigApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.scopes.ProjectScope
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.network.di.CoreNetworkApi
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi
import ru.melrano.sdakit.downloads.di.DownloadsApi
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.multiactivity.di.MultiActivityApi
import ru.melrano.sdakit.paylibsmartapp.api.di.PaylibSmartappApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.session.di.SessionApi
import ru.melrano.sdakit.state.di.AssistantStateApi
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.tray.di.TrayApi
import ru.evlatix.services.assistant.host.api.di.AssistantHostHandlerApi
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingApi

/**
 * This class contains the smartapps components.
 */
@Component(
  modules = [
    SmartAppsPlatformModule::class,
    SmartAppsConfigModule::class,
    SmartAppsThreadingModule::class,
  ],
  dependencies = [
    AssistantAnalyticsApi::class,
    AssistantHostHandlerApi::class,
    AssistantStateApi::class,
    CharactersApi::class,
    CharactersUiApi::class,
    CoreAnalyticsApi::class,
    CoreConfigApi::class,
    CoreGraphicsApi::class,
    CoreLoggingApi::class,
    CoreNetworkApi::class,
    CorePerformanceApi::class,
    CorePlatformApi::class,
    DialogConfigApi::class,
    DialogGlueApi::class,
    DialogUiApi::class,
    DownloadsApi::class,
    MessagesApi::class,
    MessagesProcessingApi::class,
    MultiActivityApi::class,
    NavigationApi::class,
    PlatformLayerApi::class,
    PaylibSmartappApi::class,
    SmartAppsApiDependencies::class,
    SmartAppsCoreApi::class,
    ThemesApi::class,
    ThreadingCoroutineApi::class,
    ThreadingRxApi::class,
    TrayApi::class,
    WebViewScalingApi::class,
    SessionApi::class,
  ]
)
/**
 * Scoped bindings are created once per built component instance and then reused by every getter
 * and injection inside that instance; a second graph built by another create call gets its own
 * separate instances.
 */
@ProjectScope
public interface SmartAppsComponent: SmartAppsInternalApi {

  /**
   * The companion object gives callers the entry point SmartAppsComponent.create without exposing
   * the generated Dagger class.
   */
  public companion object SmartAppsComponentFactory {

    /**
     * Each call builds a new graph. The builder setters match the dependencies array one for one,
     * in any order; Dagger's generated setters reject null and build() rejects a dependency that
     * was never set, so a missing Api fails here instead of later inside a getter.
     */
    public fun create(dependencies: SmartAppsApiDependencies): SmartAppsApi {
      // DaggerSmartAppsComponent is generated from the annotations above, so adding or removing a
      // class in the dependencies array adds or removes a builder setter that this chain must
      // match for the code to compile and build.
      return DaggerSmartAppsComponent.builder()
        .assistantAnalyticsApi(ApiHelpers.getApi(AssistantAnalyticsApi::class.java))
        .assistantHostHandlerApi(ApiHelpers.getApi(AssistantHostHandlerApi::class.java))
        .assistantStateApi(ApiHelpers.getApi(AssistantStateApi::class.java))
        .charactersApi(ApiHelpers.getApi(CharactersApi::class.java))
        .charactersUiApi(ApiHelpers.getApi(CharactersUiApi::class.java))
        .coreAnalyticsApi(ApiHelpers.getApi(CoreAnalyticsApi::class.java))
        .coreConfigApi(ApiHelpers.getApi(CoreConfigApi::class.java))
        .coreGraphicsApi(ApiHelpers.getApi(CoreGraphicsApi::class.java))
        .coreLoggingApi(ApiHelpers.getApi(CoreLoggingApi::class.java))
        .coreNetworkApi(ApiHelpers.getApi(CoreNetworkApi::class.java))
        .corePerformanceApi(ApiHelpers.getApi(CorePerformanceApi::class.java))
        .corePlatformApi(ApiHelpers.getApi(CorePlatformApi::class.java))
        .dialogConfigApi(ApiHelpers.getApi(DialogConfigApi::class.java))
        .dialogGlueApi(ApiHelpers.getApi(DialogGlueApi::class.java))
        .dialogUiApi(ApiHelpers.getApi(DialogUiApi::class.java))
        .downloadsApi(ApiHelpers.getApi(DownloadsApi::class.java))
        .messagesApi(ApiHelpers.getApi(MessagesApi::class.java))
        .messagesProcessingApi(ApiHelpers.getApi(MessagesProcessingApi::class.java))
        .multiActivityApi(ApiHelpers.getApi(MultiActivityApi::class.java))
        .navigationApi(ApiHelpers.getApi(NavigationApi::class.java))
        .platformLayerApi(ApiHelpers.getApi(PlatformLayerApi::class.java))
        .paylibSmartappApi(ApiHelpers.getApi(PaylibSmartappApi::class.java))
        .smartAppsCoreApi(ApiHelpers.getApi(SmartAppsCoreApi::class.java))
        .smartAppsApiDependencies(dependencies)
        .themesApi(ApiHelpers.getApi(ThemesApi::class.java))
        .threadingCoroutineApi(ApiHelpers.getApi(ThreadingCoroutineApi::class.java))
        .threadingRxApi(ApiHelpers.getApi(ThreadingRxApi::class.java))
        .trayApi(ApiHelpers.getApi(TrayApi::class.java))
        .webViewScalingApi(ApiHelpers.getApi(WebViewScalingApi::class.java))
        .sessionApi(ApiHelpers.getApi(SessionApi::class.java))
        .build()
    }
  }
}
