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
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi
import ru.melrano.sdakit.characters.ui.di.CharactersUiApiProviderModule
import ru.melrano.sdakit.contacts.di.ContactsApi
import ru.melrano.sdakit.contacts.di.ContactsApiProviderModule
import ru.melrano.sdakit.contacts.di.ContactsDependencies
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApiProviderModule
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsInternalApi
import ru.melrano.sdakit.core.navigation.di.NavigationApi
import ru.melrano.sdakit.core.navigation.di.NavigationApiProviderModule
import ru.melrano.sdakit.core.oggopus.di.OggOpusApi
import ru.melrano.sdakit.core.oggopus.di.OggOpusApiProviderModule
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.core.performance.di.CorePerformanceApiProviderModule
import ru.melrano.sdakit.core.performance.logger.StubPerformanceLoggerApiProviderModule
import ru.melrano.sdakit.core.performance.logger.di.PerformanceLoggerApi
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksApi
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksApiProviderModule
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksDependencies
import ru.melrano.sdakit.dialog.di.DialogApi
import ru.melrano.sdakit.dialog.di.DialogApiProviderModule
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.di.DialogConfigApiProviderModule
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApiProviderModule
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi
import ru.melrano.sdakit.dialog.ui.di.DialogUiApiProviderModule
import ru.melrano.sdakit.downloads.di.DownloadsApi
import ru.melrano.sdakit.downloads.di.DownloadsComponent
import ru.melrano.sdakit.downloads.di.DownloadsDependencies
import ru.melrano.sdakit.earcons.di.EarconsApi
import ru.melrano.sdakit.earcons.di.EarconsApiProviderModule
import ru.melrano.sdakit.embeddedsmartapps.di.EmbeddedSmartAppsApi
import ru.melrano.sdakit.embeddedsmartapps.di.EmbeddedSmartAppsApiProviderModule
import ru.melrano.sdakit.emotions.di.EmotionsApi
import ru.melrano.sdakit.emotions.di.EmotionsApiProviderModule
import ru.melrano.sdakit.external.di.ExternalCardRendererApi
import ru.melrano.sdakit.external.di.ExternalCardRendererComponent
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApiProviderModule
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApiProviderModule
import ru.melrano.sdakit.greetings.di.GreetingsApi
import ru.melrano.sdakit.greetings.di.GreetingsApiProviderModule
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.kpss.di.KpssApiProviderModule
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApiProviderModule
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.di.MessagesApiProviderModule
import ru.melrano.sdakit.messages.di.MessagesDependencies
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApiProviderModule
import ru.melrano.sdakit.multiactivity.di.MultiActivityApi
import ru.melrano.sdakit.multiactivity.di.MultiActivityApiProviderModule
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApi
import ru.melrano.sdakit.music.recognition.di.MusicRecognitionApiProviderModule
import ru.melrano.sdakit.musicsmartapp.di.MusicSmartAppApi
import ru.melrano.sdakit.musicsmartapp.di.StubMusicSmartAppApiProviderModule
import ru.melrano.sdakit.paylibdigital.api.di.PaylibDigitalApi
import ru.melrano.sdakit.paylibdigital.impl.stub.di.StubPaylibDigitalApiProviderModule
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeApi
import ru.melrano.sdakit.paylibnative.di.SbolPaylibNativeComponent
import ru.melrano.sdakit.paylibnative.di.SbolPaylibNativeDependencies
import ru.melrano.sdakit.paylibpayment.api.di.PaylibPaymentApi
import ru.melrano.sdakit.paylibpayment.di.ExtendedPaylibPaymentApiProviderModule
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies
import ru.melrano.sdakit.paylibpayment.ext.vps.di.VpsPaylibPaymentApi
import ru.melrano.sdakit.paylibpayment.ext.vps.di.VpsPaylibPaymentComponent
import ru.melrano.sdakit.paylibsmartapp.api.di.PaylibSmartappApi
import ru.melrano.sdakit.paylibsmartapp.impl.vps.di.SmartMarketPaylibSmartappComponent
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApiProviderModule
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.session.di.SessionApi
import ru.melrano.sdakit.session.di.SessionComponent
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApiDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsApiProviderModule
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApiProviderModule
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.smartsearch.di.SmartSearchApi
import ru.melrano.sdakit.smartsearch.di.SmartSearchApiProviderModule
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.spotter.background.di.BackgroundSpotterApi
import ru.melrano.sdakit.spotter.background.di.BackgroundSpotterComponent
import ru.melrano.sdakit.spotter.config.di.SpotterConfigApi
import ru.melrano.sdakit.spotter.config.di.SpotterConfigComponent
import ru.melrano.sdakit.spotter.config.di.SpotterConfigRemoteDependencies
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.spotter.di.SpotterComponent
import ru.melrano.sdakit.spotter.di.SpotterRecognitionApi
import ru.melrano.sdakit.spotter.di.SpotterRecognitionComponent
import ru.melrano.sdakit.state.di.AssistantStateApi
import ru.melrano.sdakit.state.di.AssistantStateApiProviderModule
import ru.melrano.sdakit.storage.di.StorageApi
import ru.melrano.sdakit.storage.di.StorageApiProviderModule
import ru.melrano.sdakit.storage.di.StorageDependencies
import ru.melrano.sdakit.suggest.di.SuggestApi
import ru.melrano.sdakit.suggest.di.SuggestApiProviderModule
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.themes.di.ThemesApiProviderModule
import ru.melrano.sdakit.tiny.di.TinyApi
import ru.melrano.sdakit.tiny.di.TinyApiProviderModule
import ru.melrano.sdakit.tray.di.TrayApi
import ru.melrano.sdakit.tray.di.TrayApiProviderModule
import ru.melrano.sdakit.voice.di.VoiceRecognitionApi
import ru.melrano.sdakit.voice.di.VoiceRecognitionComponent
import ru.melrano.sdakit.vps.client.di.VpsClientApi
import ru.melrano.sdakit.vps.client.di.VpsClientComponent
import ru.melrano.sdakit.vps.config.di.VpsConfigApi
import ru.melrano.sdakit.vps.config.di.VpsConfigApiProviderModule
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies
import ru.evlatix.services.assistant.host.api.di.AssistantHostHandlerApi
import ru.evlatix.services.assistant.host.api.di.AssistantHostHandlerApiProviderModule
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingApi
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingApiProviderModule
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingDependencies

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
        providers[VpsClientApi::class.java] = ApiProvider { VpsClientComponent.create() }
        providers[VoiceRecognitionApi::class.java] = ApiProvider { VoiceRecognitionComponent.createDefault() }
        providers[MultiActivityApi::class.java] = MultiActivityApiProviderModule.multiActivity()
        providers[VpsPaylibPaymentApi::class.java] = ApiProvider { VpsPaylibPaymentComponent.create() }
        providers[PaylibSmartappApi::class.java] = ApiProvider { SmartMarketPaylibSmartappComponent.create() }
        providers[PaylibDigitalApi::class.java] = StubPaylibDigitalApiProviderModule.paylibDigitalApiProvider()
        providers[MessagesProcessingApi::class.java] = MessagesProcessingApiProviderModule.messagesProcessing()
        providers[MessagesAsrApi::class.java] = MessagesAsrApiProviderModule.messagesAsr()
        providers[FakeMessagesApi::class.java] = FakeMessagesApiProviderModule.fakeMessages()
        providers[AssistantStateApi::class.java] = AssistantStateApiProviderModule.assistantState()
        providers[EmbeddedSmartAppsApi::class.java] = EmbeddedSmartAppsApiProviderModule.embeddedSmartApps()
        providers[AssistantHostHandlerApi::class.java] = AssistantHostHandlerApiProviderModule.assistantHostHandler()
        providers[DialogGlueApi::class.java] = DialogGlueApiProviderModule.dialogGlue()
        providers[DialogUiApi::class.java] = DialogUiApiProviderModule.dialogUi()
        providers[FullAssistantFragmentApi::class.java] = FullAssistantFragmentApiProviderModule.fullAssistantFragment()
        providers[CharactersUiApi::class.java] = CharactersUiApiProviderModule.charactersUi()
        providers[SuggestApi::class.java] = SuggestApiProviderModule.suggest()
        providers[EmotionsApi::class.java] = EmotionsApiProviderModule.emotions()
        providers[GreetingsApi::class.java] = GreetingsApiProviderModule.greetings()
        providers[DialogApi::class.java] = DialogApiProviderModule.dialog()
        providers[TinyApi::class.java] = TinyApiProviderModule.tiny()
    }

    fun contacts(dependencies: ContactsDependencies): ApiResolverBuilder = apply {
        providers[ContactsApi::class.java] = ContactsApiProviderModule.contactsApi(dependencies)
    }

    fun kpss(dependencies: KpssDependencies): ApiResolverBuilder = apply {
        providers[KpssApi::class.java] = KpssApiProviderModule.kpss(dependencies)
    }

    fun paylibPayment(dependencies: PaylibPaymentDependencies): ApiResolverBuilder = apply {
        providers[PaylibPaymentApi::class.java] = ExtendedPaylibPaymentApiProviderModule.paylibPaymentApi(dependencies)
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
        providers[CoreGraphicsInternalApi::class.java] = CoreGraphicsApiProviderModule.coreGraphicsInternal()
    }

    fun externalCardRenderer(dependencies: ExternalCardRendererDependencies): ApiResolverBuilder = apply {
        providers[ExternalCardRendererApi::class.java] = ApiProvider { ExternalCardRendererComponent.create(dependencies) }
    }

    fun dialogConfig(dependencies: DialogConfigDependencies): ApiResolverBuilder = apply {
        providers[DialogConfigApi::class.java] = DialogConfigApiProviderModule.dialogConfig(dependencies)
    }

    fun dialogDeepLinks(dependencies: DialogDeepLinksDependencies): ApiResolverBuilder = apply {
        providers[DialogDeepLinksApi::class.java] = DialogDeepLinksApiProviderModule.dialogDeepLinks(dependencies)
    }

    fun downloads(dependencies: DownloadsDependencies): ApiResolverBuilder = apply {
        providers[DownloadsApi::class.java] = ApiProvider { DownloadsComponent.create(dependencies) }
    }

    fun messages(dependencies: MessagesDependencies): ApiResolverBuilder = apply {
        providers[MessagesApi::class.java] = MessagesApiProviderModule.messages(dependencies)
    }

    fun platformLayer(dependencies: PlatformLayerDependencies): ApiResolverBuilder = apply {
        providers[PlatformLayerApi::class.java] = PlatformLayerApiProviderModule.platformLayer(dependencies)
    }

    fun sbolPaylibNative(dependencies: SbolPaylibNativeDependencies): ApiResolverBuilder = apply {
        providers[PaylibNativeApi::class.java] = ApiProvider { SbolPaylibNativeComponent.create(dependencies) }
    }

    fun smartApps(dependencies: SmartAppsDependencies): ApiResolverBuilder = apply {
        providers[SmartAppsCoreApi::class.java] = SmartAppsCoreApiProviderModule.smartAppsCore(dependencies)
    }

    fun smartAppsApi(dependencies: SmartAppsApiDependencies): ApiResolverBuilder = apply {
        providers[SmartAppsApi::class.java] = SmartAppsApiProviderModule.smartAppsApi(dependencies)
    }

    fun spotterConfig(dependencies: SpotterConfigRemoteDependencies): ApiResolverBuilder = apply {
        providers[SpotterConfigApi::class.java] = ApiProvider { SpotterConfigComponent.createComponent(dependencies) }
    }

    fun storage(dependencies: StorageDependencies): ApiResolverBuilder = apply {
        providers[StorageApi::class.java] = StorageApiProviderModule.storage(dependencies)
    }

    fun webViewScaling(dependencies: WebViewScalingDependencies): ApiResolverBuilder = apply {
        providers[WebViewScalingApi::class.java] = WebViewScalingApiProviderModule.webViewScaling(dependencies)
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
