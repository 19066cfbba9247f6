package ru.melrano.sdakit.platform

import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.contacts.di.DefaultContactsDependencies
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.dialog.di.DialogConfigApiProviderModule
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApi
import ru.melrano.sdakit.fake.messages.di.FakeMessagesApiProviderModule
import ru.melrano.sdakit.fake.messages.domain.FakeAnswersHolderImpl
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApi
import ru.melrano.sdakit.messages.asr.di.MessagesAsrApiProviderModule
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.di.MessagesApi
import ru.melrano.sdakit.messages.di.MessagesApiProviderModule
import ru.melrano.sdakit.messages.di.MessagesDependencies
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.MessageEvents
import ru.melrano.sdakit.messages.domain.models.text.TextMessage
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApiProviderModule
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApiProviderModule
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.platform.layer.domain.PlatformContextFeature
import ru.melrano.sdakit.platform.layer.domain.PlatformContextProvider
import ru.melrano.sdakit.platform.layer.domain.TextInput
import ru.melrano.sdakit.platform.layer.domain.models.MessageEvent
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApiProviderModule
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.DefaultVpsTokenInvalidator
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VpsTokenMode
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies
import vpsserver.VpsServer

/**
 * The platform layer as the kit's registry gives it: a typed query and a system message go to the
 * VPS stand-in on 127.0.0.1 with the host's token, and the server's answers come back as message
 * events that the message model reads, and the commands in them are carried out. A system message that a fake answer is put for is answered
 * by the kit itself.
 */
@RunWith(RobolectricTestRunner::class)
class PlatformLayerTest {

    private val server = VpsServer()
    private val events = LinkedBlockingQueue<MessageEvent>()

    private val taxi = AppInfo.Dialog("taxi", """{"applicationId":"taxi","frontendType":"DIALOG"}""")

    private val context = object : PlatformContextProvider {
        override fun getActiveContext(): StateFlow<AppInfo?> = MutableStateFlow(taxi)
        override val activeFeatures: StateFlow<List<PlatformContextFeature>> = MutableStateFlow(emptyList())
    }

    /** The spotter, which the layer depends on but does not call: its config is not built yet. */
    private inline fun <reified T : Api> unused(): Pair<Class<out Api>, ApiProvider> =
        T::class.java to ApiProvider {
            Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> null } as T
        }

    @Before
    fun setUp() {
        ApiRegistry.clear()
        CoreDependenciesValidator.validate(
            CoreAnalyticsDependencies.empty(),
            CoreConfigDependencies.empty(),
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication()),
        )
        val tokens = object : VPSTokenProvider {
            override fun requestToken(requestCause: VPSTokenProvider.RequestCause) = Single.just(TokenValue.esa("token-1"))
        }
        // The registry as the kit's start builds it, with the apis this part adds.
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
            FakeMessagesApi::class.java to FakeMessagesApiProviderModule.fakeMessages(),
            MessagesApi::class.java to MessagesApiProviderModule.messages(MessagesDependencies.defaultConfig()),
            MessagesAsrApi::class.java to MessagesAsrApiProviderModule.messagesAsr(),
            MessagesProcessingApi::class.java to MessagesProcessingApiProviderModule.messagesProcessing(),
            PlatformLayerApi::class.java to PlatformLayerApiProviderModule.platformLayer(PlatformLayerDependencies.defaultConfig()),
            unused<SpotterApi>(),
        )))
    }

    @After
    fun tearDown() {
        ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.stop()
        server.close()
        ApiRegistry.clear()
    }

    private fun next(): MessageEvent = events.poll(10, TimeUnit.SECONDS)!!

    @Test
    fun aTypedQueryAndTheServersAnswerAreMessageEvents() {
        val layer = ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer
        val messageFactory = ApiHelpers.getApi(MessagesApi::class.java).messageFactory
        layer.observeMessageEvents().subscribe { events += it }
        val recognized = LinkedBlockingQueue<String>()
        layer.getAudio().observeRecognizedText().subscribe { recognized += it.data.data }

        val sent = layer.getMessages().sendTextMessages(Observable.just(TextInput("hello")), context).test()
        val query = next()
        assertTrue(query.outgoing)
        assertEquals(taxi, query.message.data.appInfo)
        val userText = messageFactory.parseCard(query.message.data.json) as TextMessage
        assertEquals("hello" to Author.USER, userText.text to userText.author)
        // The stand-in answers a text with the same text, as recognised speech.
        assertEquals("hello", recognized.poll(10, TimeUnit.SECONDS))
        sent.awaitCount(1).assertValue { it.data == "hello" && it.id == query.message.id }

        val answer = JSONObject("""{"items":[{"bubble":{"text":"Hi, where to?"}}],"suggestions":{"buttons":[{"title":"Home"}]}}""")
        val suggests = layer.observeSuggestMessages().test()
        layer.getMessages().processSystemMessages(Observable.just(MessageData("ANSWER_TO_USER", answer)), context).test()
            .awaitCount(1)
        val reply = next()
        assertFalse(reply.outgoing)
        assertEquals(taxi, reply.message.data.appInfo)
        val blocks = messageFactory.fromSystemMessage(reply.message.data.json.toString())
        assertEquals("Hi, where to?", (blocks.single().message as TextMessage).text)
        assertEquals("Home", suggests.awaitCount(1).values().single().getContent().buttons.single().title)

        val received = server.received()
        assertEquals(listOf("token-1", "token-1"), received.map { it.token })
        assertEquals("hello", received[0].text.data)
        assertEquals("ANSWER_TO_USER", received[1].messageName)
        assertEquals(answer.toString(), received[1].systemMessage.data)
    }

    @Test
    fun aSystemMessageWithAFakeAnswerIsAnsweredWithoutTheServer() {
        val layer = ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer
        val fakes = ApiHelpers.getApi(FakeMessagesApi::class.java).fakeAnswersHolder as FakeAnswersHolderImpl
        fakes.putAnswer("GET_WEATHER", JSONObject("""{"items":[{"bubble":{"text":"Sunny"}}]}"""))
        layer.observeMessageEvents().filter { !it.outgoing }.subscribe { events += it }

        val sent = layer.getMessages().processSystemMessages(Observable.just(MessageData("GET_WEATHER", JSONObject())), context).test()

        val answer = next()
        assertEquals(sent.awaitCount(1).values().single().id, answer.message.id)
        val blocks = ApiHelpers.getApi(MessagesApi::class.java).messageFactory.fromSystemMessage(answer.message.data.json.toString())
        assertEquals("Sunny", (blocks.single().message as TextMessage).text)
        assertTrue(server.received().isEmpty())
    }

    @Test
    fun theCommandsOfAnAnswerAreCarriedOutForItsApp() {
        val layer = ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer
        val serverActions = ApiHelpers.getApi(MessagesProcessingApi::class.java).serverActionEventsModel.observeServerActions().test()
        val actions = ApiHelpers.getApi(MessagesApi::class.java).messageEventWatcher.observeEvents().test()
        val answer = JSONObject("""{"items":[{"command":{"type":"smart_app_data","smart_app_data":{"route":"home"}}},""" +
            """{"command":{"type":"action","action":{"type":"open_settings"}}}]}""")

        layer.getMessages().processSystemMessages(Observable.just(MessageData("ANSWER_TO_USER", answer)), context).test()

        assertEquals("home", serverActions.awaitCount(1).values().single().getString("route"))
        assertEquals(MessageEvents.Event(MessageEvents("open_settings"), taxi), actions.awaitCount(1).values().single())
    }
}
