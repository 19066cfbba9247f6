package ru.selranex.statistic.providers

import android.app.Activity
import android.content.res.Resources
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import platform.mobile.clickstream.ClickstreamBuilder
import platform.mobile.clickstream.models.data.ClickstreamEvent
import ru.selranex.dgismobile.R
import java.util.concurrent.TimeUnit

/**
 * Clickstream analytics as the core starts it: ClickstreamProvider.start(activity) builds the
 * client from R.string.clickstream_key/clickstream_url (here a local server), then events and
 * identifiers reach that server.
 */
@RunWith(RobolectricTestRunner::class)
class ClickstreamProviderTest {
    private val server = MockWebServer().apply { start() }

    /** An activity whose clickstream_url names the local server. */
    class HostActivity : Activity() {
        private var wrapped: Resources? = null

        override fun getResources(): Resources {
            val base = super.getResources()
            return wrapped ?: object : Resources(base.assets, base.displayMetrics, base.configuration) {
                override fun getString(id: Int): String =
                    if (id == R.string.clickstream_url) serverUrl else super.getString(id)
            }.also { wrapped = it }
        }
    }

    @After
    fun tearDown() {
        server.shutdown()
    }

    @Test
    fun startedProviderSendsEventsWithIdentifiersToTheServer() {
        serverUrl = server.url("/metrics").toString()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val provider = ClickstreamProvider.start(activity)
        assertNotNull(provider)

        provider!!.updateIdentifiers("user-1", "session-1", "device-1", "push-1")
        provider.collectDeeplink("app://open?utm_source=push&x=1")
        // A blank key is dropped; the properties after it are kept.
        provider.trackEvent("map_opened", mutableMapOf(" " to "blank", "screen" to "main"))

        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        assertEquals("POST", request.method)
        assertEquals("/metrics", request.path)
        val body = request.body.readUtf8()
        assertTrue(body, body.contains("\"apiKey\":\"clickstream-app-key\""))
        assertTrue(body, body.contains("\"eventAction\":\"map_opened\""))
        assertTrue(body, body.contains("\"eventType\":\"technical\""))
        assertTrue(body, body.contains("{\"key\":\"screen\",\"value\":\"main\"}"))
        assertFalse(body, body.contains("blank"))
        assertTrue(body, body.contains("\"sessionId\":\"session-1\""))
        assertTrue(body, body.contains("\"deviceId\":\"device-1\""))
        assertTrue(body, body.contains("\"utm_source\":\"push\""))
        assertTrue(body, body.contains("{\"key\":\"partnerId\",\"value\":\"push-1\"}"))
    }

    @Test
    fun eventsGoToTheUpdatedUrl() {
        val newServer = MockWebServer().apply { start() }
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val client = ClickstreamBuilder(activity, "key", server.url("/old").toString(), "").build()

        client.eventSender.updateUrl(newServer.url("/new").toString())
        client.eventSender.send(ClickstreamEvent("moved"))

        val request = newServer.takeRequest(10, TimeUnit.SECONDS)
        newServer.shutdown()
        assertEquals("/new", request?.path)
    }

    @Test
    fun eventKeepsAtMost64PropertiesAndCutsLongValues() {
        val event = ClickstreamEvent("e")
        event.addProperties((1..70).associate { "k$it" to "v" })
        assertEquals(64, event.data.properties.size)
        assertFalse(event.addProperty("k71", "v"))
        assertFalse(ClickstreamEvent("e").addProperty(" ", "v"))
        val long = ClickstreamEvent("e").apply { addProperty("k", "x".repeat(300)) }
        assertEquals(255, long.data.properties.single().value.length)
    }

    companion object {
        @Volatile
        private var serverUrl = ""
    }
}
