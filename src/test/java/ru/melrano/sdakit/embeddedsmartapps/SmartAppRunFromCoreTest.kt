package ru.melrano.sdakit.embeddedsmartapps

import android.os.Looper
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.smartapps.di.SmartAppsApi
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.sberassistant.SberAssistantManager
import ru.selranex.sberassistant.SdkWrapperForTests
import ru.selranex.sberassistant.kotlinwrapper.SDKWrapper
import v4android.NativeCore
import vpsserver.VpsServer

/**
 * A smart app of the map opened and run as the program joins it: the native core starts the voice
 * kit on the running launcher, SDKWrapper registers the map's embedded apps, the voice server's
 * answer to one of them reaches the core as an action in that app's name, and the core's reaction
 * goes back to the server from that app. The VPS stand-in on 127.0.0.1 answers a message with the
 * one it got, so the answer is put to it as build_routes' own message.
 */
@RunWith(RobolectricTestRunner::class)
class SmartAppRunFromCoreTest {

    @Before
    fun setUp() {
        SdkWrapperForTests.free()
        ApiRegistry.clear()
    }

    @After
    fun tearDown() {
        SDKWrapper.pause()
        SdkWrapperForTests.free()
        ApiRegistry.clear()
    }

    @Test
    fun theServersAnswerToAMapAppReachesTheCoreAndTheCoresReactionGoesBack() {
        Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        VpsServer().use { server ->
            val manager = SberAssistantManager(9L)
            manager.init(server.url(), "channel", "surface", false)
            server.idleUntil { NativeCore.calls().any { it.startsWith("SberAssistantManager.initialised(9,") } }
            // The core hands in the user's token for the voice server.
            manager.updateToken("token-1", System.currentTimeMillis() / 1000 + 3600)
            manager.openShutter(true)
            shadowOf(Looper.getMainLooper()).idle()

            val buildRoutes = AppInfo.forEmbeddedApp("build_routes")
            val answer = JSONObject()
                .put("app_info", buildRoutes.json)
                .put("smart_app_data", JSONObject().put("type", "route").put("to", "Airport"))
            ApiHelpers.getApi(SmartAppsApi::class.java).getSmartAppMessageRouter()
                .sendMessage(MessageData("ANSWER_TO_USER", answer, buildRoutes)).blockingGet()

            server.idleUntil { NativeCore.calls().any { it.startsWith("SberAssistantManager.action(9, ") } }
            val action = NativeCore.calls().last { it.startsWith("SberAssistantManager.action(9, ") }
            val raw = action.removePrefix("SberAssistantManager.action(9, ").substringBeforeLast(", build_routes, ")
            assertEquals("Airport", JSONObject(raw).getJSONObject("smart_app_data").getString("to"))

            // The app keeps its messaging for the core's reaction just after it hands the action on;
            // a reaction without it is dropped, so the core's call is repeated until one goes out.
            server.idleUntil {
                manager.sendReaction("""{"action_id":"route_built"}""")
                server.received().any { it.messageName == "SERVER_ACTION" }
            }
            val reaction = JSONObject(server.received().single { it.messageName == "SERVER_ACTION" }.systemMessage.data)
            assertEquals("build_routes", reaction.getJSONObject("app_info").getString("systemName"))
            assertEquals("route_built", reaction.getJSONObject("server_action").getString("action_id"))
        }
    }

    private fun VpsServer.idleUntil(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "Not reached: ${NativeCore.calls().filter { it.startsWith("SberAssistantManager") }}, server got ${received().map { it.messageName }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
    }
}
