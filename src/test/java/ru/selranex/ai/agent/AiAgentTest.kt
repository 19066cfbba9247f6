package ru.selranex.ai.agent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.selranex.ai.agent.data.SettingsRepository
import ru.selranex.ai.agent.integration.analytics.AnalyticsPlugin
import ru.selranex.ai.agent.integration.analytics.AnalyticsPluginImpl
import ru.selranex.ai.agent.integration.config.TwoGisEnvironmentConfiguration
import ru.selranex.ai.agent.integration.network.AssistantHeadersModifier
import ru.selranex.ai.agent.integration.network.GISAssistantSocketSession
import ru.selranex.ai.agent.integration.network.InMemoryCookieJar
import ru.selranex.ai.agent.integration.network.MultipartBuilderImpl
import ru.selranex.dgismobile.GrymMobileActivity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import assistantbackend.AssistantBackend
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf
import ru.tordabex.mobile.core.assistantb2c.sdk.assistantui.AssistantChatView
import java.time.Duration
import ru.tordabex.mobile.core.assistantb2c.sdk.analytics.AnalyticsEvent
import ru.tordabex.mobile.core.assistantb2c.sdk.http.AssistantCookie
import ru.tordabex.mobile.core.assistantb2c.sdk.model.NetworkRequestHeaders
import ru.tordabex.mobile.core.assistantb2c.sdk.socket.CloseEvent
import ru.tordabex.mobile.core.assistantb2c.sdk.socket.MessageEvent
import v4android.NativeCore
import java.io.ByteArrayOutputStream

/**
 * The assistant agent's pieces that the build holds: the bridge the native core creates, the
 * request headers and cookies the assistant's HTTP client sends, its socket and its image upload.
 */
@RunWith(RobolectricTestRunner::class)
class AiAgentTest {
    private val server = MockWebServer()
    private val jar = InMemoryCookieJar()
    private val client = OkHttpClient.Builder().cookieJar(jar).build()

    @Before
    fun start() = server.start()

    @After
    fun stop() = server.shutdown()

    /** The core's part: it builds the bridge with its pointer; the agent's analytics reach it. */
    @Test
    fun bridgeForwardsAnalyticsToTheCoreAndRefusesLaunchBeforeInitialization() {
        Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        loadKoinModules(module { single<AnalyticsPlugin> { AnalyticsPluginImpl() } })
        val bridge = AgentBridge(77L)

        GlobalContext.get().get<AnalyticsPlugin>()
            .dispatch(AnalyticsEvent("assistant_opened", mapOf("source" to "map")))

        assertTrue(NativeCore.calls().any {
            it.startsWith("AgentBridge.nativeOnDispatchAnalytics(77, ") &&
                it.contains("\"name\":\"assistant_opened\"") && it.contains("\"source\":\"map\"")
        })
        assertFalse(bridge.launchAssistant("{\"message\":\"hi\"}", "Start"))
        assertEquals(InitializationState.NOT_INITIALIZED.value, bridge.getInitializationState())
    }

    /** The assistant's request headers, and a cookie it hands over being sent with the next request. */
    @Test
    fun headersAreSetAndHandedCookiesAreSentBack() {
        val app = RuntimeEnvironment.getApplication()
        val environment = TwoGisEnvironmentConfiguration(app)
        val settings = SettingsRepository().apply { updateConnectionSettings("", "", "Search") }
        val modifier = AssistantHeadersModifier(client, jar, settings, environment)
        val url = server.url("/router/v2/").toString()

        val modified = runBlocking {
            modifier.modify(NetworkRequestHeaders(url, mapOf("DA-Entry-Point" to "Map", "Accept" to "json"), null))
        }
        assertEquals("Search", modified.headers["DA-Entry-Point"])
        assertEquals("json", modified.headers["Accept"])
        assertEquals(environment.appVersion, modified.headers["DA-App-Version"])
        assertEquals(android.os.Build.VERSION.SDK_INT.toString(), modified.headers["DA-Channel-Version"])

        assertTrue(modifier.setCookie(AssistantCookie("DA-BLOCK", "b1", server.hostName, "/")))
        server.enqueue(MockResponse().setBody("{}"))
        client.newCall(Request.Builder().url(url).build()).execute().close()
        assertEquals("DA-BLOCK=b1", server.takeRequest().getHeader("Cookie"))
    }

    /** Cookies without a domain are refused, and an expired one removes the stored one. */
    @Test
    fun cookieRules() {
        val modifier = AssistantHeadersModifier(client, jar, SettingsRepository(),
            TwoGisEnvironmentConfiguration(RuntimeEnvironment.getApplication()))
        assertFalse(modifier.setCookie(AssistantCookie("DA-BLOCK", "b1", null)))
        assertNull(jar.getDaBlockCookie())

        modifier.setCookie(AssistantCookie("DA-BLOCK", "b1", "example.org", expires = System.currentTimeMillis() + 60_000))
        assertEquals("b1", jar.getDaBlockCookie()?.value)
        assertEquals(1, jar.getCookiesForDomain("api.example.org").size)
        modifier.setCookie(AssistantCookie("DA-BLOCK", "b2", "example.org", expires = 1L))
        assertNull(jar.getDaBlockCookie())
    }

    /** The socket session: binary frames both ways, text frames dropped, the peer's close reported. */
    @Test
    fun socketSessionSendsAndReceivesBinaryFrames() {
        server.enqueue(MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send("text is not forwarded")
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                webSocket.send(ByteString.of(*bytes.toByteArray().reversedArray()))
                webSocket.close(1000, "done")
            }
        }))
        val session = GISAssistantSocketSession(client, Request.Builder().url(server.url("/socket")).build(), Dispatchers.IO)

        val events = runBlocking {
            session.connect()
            session.send(byteArrayOf(1, 2, 3))
            withTimeout(10_000) { session.socketIncomingData.take(2).toList() }
        }

        // Each callback hands its event over in its own coroutine, so the two may come in either order.
        assertArrayEquals(byteArrayOf(3, 2, 1), events.filterIsInstance<MessageEvent>().single().bytes)
        assertEquals(CloseEvent(1000, "done"), events.filterIsInstance<CloseEvent>().single())
    }

    /** A picked photo becomes one multipart form part named "file" that carries its bytes. */
    @Test
    fun photoBecomesMultipartUpload() {
        val photo = ByteArrayOutputStream().apply { write(byteArrayOf(0x4A, 0x50, 0x47)) }

        val output = MultipartBuilderImpl().toMultipartOutput(photo, "image/jpeg")

        assertTrue(output.contentType.startsWith("multipart/form-data; boundary="))
        val body = output.output.toString("ISO-8859-1")
        assertTrue(body.contains("Content-Disposition: form-data; name=\"file\"; filename=\"Example-AI-Photo-IMG_"))
        assertTrue(body.contains(".jpeg\"\r\nContent-Type: image/jpeg"))
        assertTrue(body.contains("\r\n\r\nJPG\r\n--" + output.contentType.substringAfter("boundary=") + "--"))
    }

    /**
     * The core's part: it initializes the agent with its backend's URL, then launches the assistant
     * with a first message and its context. The chat opens on the launcher, sends the message with
     * the context to the backend, shows the answer and its link, and closes back to the map.
     */
    @Test
    fun coreInitializesAndLaunchesTheAssistantChat() = AssistantBackend().use { backend ->
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val bridge = AgentBridge(5L)

        assertTrue(bridge.startInitialization(backend.url().removeSuffix("router/v2/"), "", "Search"))
        idleUntil { NativeCore.calls().contains("AgentBridge.nativeOnInitializationStateChanged(5, 2)") }
        assertTrue(bridge.isInitialized())

        assertTrue(bridge.launchAssistant("{\"message\":\"see https://example.org/a\",\"context\":{\"screen\":\"map\"}}", "Search"))
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AIAssistantFragment")?.view != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("AIAssistantFragment")!!
        idleUntil { chatView(fragment.requireView())?.messages?.childCount == 3 }

        // The request carries the entry point the core named.
        assertEquals("Search", backend.requests().single().getJSONObject("headers").getString("da-entry-point"))
        val request = JSONObject(backend.requests().single().getString("body"))
        assertEquals("see https://example.org/a", request.getString("text"))
        assertEquals("{\"screen\":\"map\"}", request.getString("context"))
        val chat = chatView(fragment.requireView())!!
        assertEquals("#1: see https://example.org/a", (chat.messages.getChildAt(1) as android.widget.TextView).text.toString())

        // A device with a browser: the link is not the app's own, so it opens there.
        val browser = android.content.ComponentName("org.example.browser", "Browser")
        shadowOf(activity.packageManager).addActivityIfNotPresent(browser)
        shadowOf(activity.packageManager).addIntentFilterForActivity(browser,
            android.content.IntentFilter(Intent.ACTION_VIEW).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("https") })
        chat.messages.getChildAt(2).performClick()
        idleUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("https://example.org/a", shadowOf(activity).nextStartedActivity.dataString)

        chat.closeButton.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AIAssistantFragment") == null }
    }

    /**
     * The chat is put on the back stack under another screen, which destroys its view; back on the
     * chat, its recreated view still closes back to the map.
     */
    @Test
    fun chatReturnedToFromTheBackStackStillCloses() = AssistantBackend().use { backend ->
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val bridge = AgentBridge(6L)
        assertTrue(bridge.startInitialization(backend.url().removeSuffix("router/v2/"), "", "Search"))
        idleUntil { NativeCore.calls().contains("AgentBridge.nativeOnInitializationStateChanged(6, 2)") }
        assertTrue(bridge.launchAssistant("{\"message\":\"hi\"}", "Search"))
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AIAssistantFragment")?.view != null }
        val fragment = activity.supportFragmentManager.findFragmentByTag("AIAssistantFragment")!!

        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, androidx.fragment.app.Fragment()).addToBackStack(null).commit()
        idleUntil { fragment.view == null }
        activity.supportFragmentManager.popBackStack()
        idleUntil { fragment.view?.let { chatView(it) } != null }

        chatView(fragment.requireView())!!.closeButton.performClick()
        idleUntil { activity.supportFragmentManager.findFragmentByTag("AIAssistantFragment") == null }
    }

    /** Runs the main looper until [done] holds; the agent's work on other threads gets 10 s. */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.yield()
        }
    }

    private fun chatView(view: View): AssistantChatView? = when (view) {
        is AssistantChatView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chatView(view.getChildAt(it)) }
        else -> null
    }
}
