package ru.melrano.sdakit.embeddedsmartapps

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
import ru.melrano.sdakit.KitRegistryForTests
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.embeddedsmartapps.di.EmbeddedSmartAppsApi
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartApp
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppDataCommand
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppFeature
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppMessageID
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedSmartAppServerAction
import ru.melrano.sdakit.embeddedsmartapps.domain.EmbeddedTtsState
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag
import ru.melrano.sdakit.state.KpssState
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

    @Before
    fun setUp() {
        KitRegistryForTests.install(server.url(), object : SmartAppsFeatureFlag {
            override val isEmbeddedAppsEnabled = true
        })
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
