package ru.melrano.sdakit.sdk.client.di

import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsApi
import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsComponent
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.audio.di.AudioApiProviderModule
import ru.melrano.sdakit.audio.dumping.di.AudioDumpingApi
import ru.melrano.sdakit.audio.dumping.di.AudioDumpingComponent
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.bottompanel.di.BottomPanelApi
import ru.melrano.sdakit.bottompanel.di.BottomPanelApiProviderModule
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.characters.di.CharactersApiProviderModule
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.contacts.di.ContactsApiProviderModule
import ru.melrano.sdakit.contacts.di.ContactsDependencies
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApiProviderModule
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.di.NavigationApiProviderModule
import ru.melrano.sdakit.core.oggopus.di.OggOpusApi
import ru.melrano.sdakit.core.oggopus.di.OggOpusApiProviderModule
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.core.performance.di.CorePerformanceApiProviderModule
import ru.melrano.sdakit.core.performance.logger.StubPerformanceLoggerApiProviderModule
import ru.melrano.sdakit.core.performance.logger.di.PerformanceLoggerApi
import ru.melrano.sdakit.earcons.di.EarconsApi
import ru.melrano.sdakit.earcons.di.EarconsApiProviderModule
import ru.melrano.sdakit.external.di.ExternalCardRendererApi
import ru.melrano.sdakit.external.di.ExternalCardRendererComponent
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.kpss.di.KpssApiProviderModule
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApi
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApiProviderModule
import ru.melrano.sdakit.musicsmartapp.di.MusicSmartAppApi
import ru.melrano.sdakit.musicsmartapp.di.StubMusicSmartAppApiProviderModule
import ru.melrano.sdakit.session.di.SessionApi
import ru.melrano.sdakit.session.di.SessionComponent
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.smartsearch.di.SmartSearchApi
import ru.melrano.sdakit.smartsearch.di.SmartSearchApiProviderModule
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.spotter.background.di.BackgroundSpotterApi
import ru.melrano.sdakit.spotter.background.di.BackgroundSpotterComponent
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.spotter.di.SpotterComponent
import ru.melrano.sdakit.spotter.di.SpotterRecognitionApi
import ru.melrano.sdakit.spotter.di.SpotterRecognitionComponent
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.themes.di.ThemesApiProviderModule
import ru.melrano.sdakit.tray.di.TrayApi
import ru.melrano.sdakit.tray.di.TrayApiProviderModule
import ru.melrano.sdakit.vps.config.di.VpsConfigApi
import ru.melrano.sdakit.vps.config.di.VpsConfigApiProviderModule
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies

/**
 * Collects the providers of the kit's apis, each with the dependencies the host gives it, into
 * one [ApiResolver]. The core's own apis (analytics, config, logging, network, platform,
 * coroutines) are installed by [CoreDependenciesValidator].
 */
class ApiResolverBuilder private constructor() {

    private val providers = LinkedHashMap<Class<out Api>, ApiProvider>()

    init {
        providers[ThreadingRxApi::class.java] = ThreadingRxApiProviderModule().threadingRxApi()
        providers[NavigationApi::class.java] = NavigationApiProviderModule.navigationApi()
        providers[CorePerformanceApi::class.java] = CorePerformanceApiProviderModule.corePerformance()
        providers[PerformanceLoggerApi::class.java] = StubPerformanceLoggerApiProviderModule.performanceLoggerApi()
        providers[OggOpusApi::class.java] = OggOpusApiProviderModule.oggOpus()
        providers[TrayApi::class.java] = TrayApiProviderModule.tray()
        providers[AssistantAnalyticsApi::class.java] = ApiProvider { AssistantAnalyticsComponent.create() }
        providers[AudioApi::class.java] = AudioApiProviderModule.audioApi()
        providers[AudioDumpingApi::class.java] = ApiProvider { AudioDumpingComponent.create() }
        providers[ThemesApi::class.java] = ThemesApiProviderModule.themes()
        providers[EarconsApi::class.java] = EarconsApiProviderModule.earcons()
        providers[BottomPanelApi::class.java] = BottomPanelApiProviderModule.bottomPanel()
        providers[CharactersApi::class.java] = CharactersApiProviderModule.characters()
        providers[MusicRecognitionApi::class.java] = MusicRecognitionApiProviderModule.musicRecognition()
        providers[MusicSmartAppApi::class.java] = StubMusicSmartAppApiProviderModule.musicSmartApp()
        providers[SpotterApi::class.java] = ApiProvider { SpotterComponent.createComponent() }
        providers[SpotterRecognitionApi::class.java] = ApiProvider { SpotterRecognitionComponent.createComponent() }
        providers[BackgroundSpotterApi::class.java] = ApiProvider { BackgroundSpotterComponent.create() }
    }

    fun contacts(dependencies: ContactsDependencies): ApiResolverBuilder = apply {
        providers[ContactsApi::class.java] = ContactsApiProviderModule.contactsApi(dependencies)
    }

    fun kpss(dependencies: KpssDependencies): ApiResolverBuilder = apply {
        providers[KpssApi::class.java] = KpssApiProviderModule.kpss(dependencies)
    }

    fun session(dependencies: SessionDependencies): ApiResolverBuilder = apply {
        providers[SessionApi::class.java] = ApiProvider { SessionComponent.create(dependencies) }
    }

    fun vpsConfig(dependencies: VpsConfigDependencies): ApiResolverBuilder = apply {
        providers[VpsConfigApi::class.java] = VpsConfigApiProviderModule.vpsConfig(dependencies)
    }

    fun smartSearch(dependencies: SmartSearchDependencies): ApiResolverBuilder = apply {
        providers[SmartSearchApi::class.java] = SmartSearchApiProviderModule.smartSearch(dependencies)
    }

    fun coreGraphics(dependencies: CoreGraphicsDependencies): ApiResolverBuilder = apply {
        providers[CoreGraphicsApi::class.java] = CoreGraphicsApiProviderModule.coreGraphics(dependencies)
    }

    fun externalCardRenderer(dependencies: ExternalCardRendererDependencies): ApiResolverBuilder = apply {
        providers[ExternalCardRendererApi::class.java] = ApiProvider { ExternalCardRendererComponent.create(dependencies) }
    }

    fun build(): ApiResolverComponent = ApiResolverComponent(ApiResolver(providers.toMap()))

    /**
     * The built resolver.
     */
    class ApiResolverComponent(val apiResolver: ApiResolver)

    companion object {
        fun create(): ApiResolverBuilder = ApiResolverBuilder()
    }
}
