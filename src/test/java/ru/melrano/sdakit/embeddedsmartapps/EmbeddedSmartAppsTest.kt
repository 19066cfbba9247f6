package ru.melrano.sdakit.embeddedsmartapps

import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.evlatix.services.assistant.host.api.di.AssistantHostHandlerApi
import ru.evlatix.services.assistant.host.api.di.AssistantHostHandlerApiProviderModule
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingApi
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingApiProviderModule
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingDependencies
import ru.melrano.sdakit.characters.ui.di.CharactersUiApi
import ru.melrano.sdakit.contacts.di.DefaultContactsDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.dialog.CoreDependenciesValidatorForTests
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.di.DialogConfigApiProviderModule
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.dialog.glue.di.DialogGlueApi
import ru.melrano.sdakit.dialog.ui.di.DialogUiApi
import ru.melrano.sdakit.downloads.di.DownloadsApi
import ru.melrano.sdakit.embeddedsmartapps.di.EmbeddedSmartAppsApi
import ru.melrano.sdakit.embeddedsmartapps.di.EmbeddedSmartAppsApiProviderModule
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartApp
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppDataCommand
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppFeature
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppMessageID
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppServerAction
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedTtsState
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApiProviderModule
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApiProviderModule
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.di.MessagesApiProviderModule
import ru.melrano.sdakit.messages.di.MessagesDependencies
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApiProviderModule
import ru.melrano.sdakit.paylibsmartapp.api.di.PaylibSmartappApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApiProviderModule
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.melrano.sdakit.smartapps.di.SmartAppsApiDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsApiProviderModule
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApiProviderModule
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.state.di.AssistantStateApi
import ru.melrano.sdakit.state.di.AssistantStateApiProviderModule
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.DefaultVpsTokenInvalidator
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VpsTokenMode
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies
import vpsserver.VpsServer

/**
 * The host's embedded smart apps as the kit's registry gives them: what an app sends goes to the
 * VPS stand-in on 127.0.0.1 in the app's name, and the server's answer to it comes back to that
 * app alone as a data command.
 */
@RunWith(RobolectricTestRunner::class)
class EmbeddedSmartAppsTest {

    private val server = VpsServer()

    /** An embedded app of the host, such as SDKWrapper registers, that records what reaches it. */
    private class HostApp(name: String) : EmbeddedSmartApp {
        val commands = LinkedBlockingQueue<Pair<EmbeddedSmartAppDataCommand, EmbeddedSmartAppMessageID>>()
        override val state = """{"screen":"map"}"""
        override val features = listOf(EmbeddedSmartAppFeature.VoiceInput)
        override val appInfo: AppInfo = AppInfo.forEmbeddedApp(name)
        override fun handle(command: EmbeddedSmartAppDataCommand, messageId: EmbeddedSmartAppMessageID) {
            commands += command to messageId
        }
        override fun onAssistantStateUpdate(state: KpssState) {}
        override fun onTtsStateUpdate(ttsState: EmbeddedTtsState, isSpeaking: Boolean) {}
    }

    /** An api the smart apps' component lists but that this path never calls. */
    private inline fun <reified T : Api> unused(): Pair<Class<out Api>, ApiProvider> =
        T::class.java to ApiProvider {
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
        }

    @Before
    fun setUp() {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(
            RuntimeEnvironment.getApplication(),
            FeatureFlagManager.fromList(object : SmartAppsFeatureFlag {
                override val isEmbeddedAppsEnabled = true
            })
        )
        val tokens = object : VPSTokenProvider {
            override fun requestToken(requestCause: VPSTokenProvider.RequestCause) = Single.just(TokenValue.esa("token-1"))
        }
        ApiRegistry.installResolver(ApiResolverBuilder.create()
            .contacts(DefaultContactsDependencies())
            .coreGraphics(CoreGraphicsDependencies.defaultConfig())
            .externalCardRenderer(ExternalCardRendererDependencies.emptyRenderers)
            .session(SessionDependencies.empty())
            .smartSearch(SmartSearchDependencies.defaultConfig())
            .vpsConfig(object : VpsConfigDependencies {
                override val vpsClientConfig = VPSClientConfig(
                    server.url(), "channel", ClientInfoFactory.create("App", "1.0", "ru.selranex.dgismobile")
                )
                override val vpsTokenMode = VpsTokenMode.SingleTokenProvider(tokens)
                override val vpsTokenInvalidator = DefaultVpsTokenInvalidator()
            })
            .build().apiResolver)
        ApiRegistry.installResolver(ApiResolver(mapOf(
            DialogConfigApi::class.java to DialogConfigApiProviderModule.dialogConfig(DialogConfigDependencies.defaultConfig()),
            SmartAppsCoreApi::class.java to SmartAppsCoreApiProviderModule.smartAppsCore(SmartAppsDependencies.mobileConfig()),
            MessagesApi::class.java to MessagesApiProviderModule.messages(MessagesDependencies.defaultConfig()),
            FakeMessagesApi::class.java to FakeMessagesApiProviderModule.fakeMessages(),
            MessagesAsrApi::class.java to MessagesAsrApiProviderModule.messagesAsr(),
            MessagesProcessingApi::class.java to MessagesProcessingApiProviderModule.messagesProcessing(),
            PlatformLayerApi::class.java to PlatformLayerApiProviderModule.platformLayer(PlatformLayerDependencies.defaultConfig()),
            AssistantStateApi::class.java to AssistantStateApiProviderModule.assistantState(),
            AssistantHostHandlerApi::class.java to AssistantHostHandlerApiProviderModule.assistantHostHandler(),
            WebViewScalingApi::class.java to WebViewScalingApiProviderModule.webViewScaling(WebViewScalingDependencies.defaultConfig()),
            SmartAppsApi::class.java to SmartAppsApiProviderModule.smartAppsApi(SmartAppsApiDependencies.defaultConfig()),
            EmbeddedSmartAppsApi::class.java to EmbeddedSmartAppsApiProviderModule.embeddedSmartApps(),
            unused<SpotterApi>(),
            unused<CharactersUiApi>(),
            unused<DialogGlueApi>(),
            unused<DialogUiApi>(),
            unused<DownloadsApi>(),
            unused<PaylibSmartappApi>(),
        )))
    }

    @After
    fun tearDown() {
        ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.stop()
        server.close()
        ApiRegistry.clear()
    }

    @Test
    fun anAppsServerActionGoesOutInItsNameAndTheAnswerReachesItAlone() {
        val registry = ApiHelpers.getApi(EmbeddedSmartAppsApi::class.java).embeddedSmartAppRegistry
        val route = HostApp("build_routes")
        val search = HostApp("search_poi")
        val messaging = registry.register(route)
        registry.register(search)

        val sent = messaging.sendData(
            EmbeddedSmartAppServerAction("""{"action_id":"route_to"}""", EmbeddedSmartAppServerAction.Type.FOREGROUND)
        ).blockingGet()!!

        val (command, messageId) = route.commands.poll(10, TimeUnit.SECONDS)!!
        assertEquals(sent, messageId)
        assertEquals("route_to", JSONObject(command.raw).getJSONObject("server_action").getString("action_id"))
        assertTrue(search.commands.isEmpty())
        val request = server.received().single()
        assertEquals("SERVER_ACTION", request.messageName)
        val payload = JSONObject(request.systemMessage.data)
        assertEquals("build_routes", payload.getJSONObject("app_info").getString("systemName"))
        assertEquals("foreground", payload.getString("type"))
        assertEquals("map", payload.getJSONObject("app_state").getString("screen"))
    }
}
