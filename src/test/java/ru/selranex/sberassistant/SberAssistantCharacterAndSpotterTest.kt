package ru.selranex.sberassistant

import android.Manifest
import android.os.Looper
import io.reactivex.Observable
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.spotter.config.domain.SpotterActivationMode
import ru.melrano.sdakit.spotter.di.SpotterApi
import ru.melrano.sdakit.spotter.di.SpotterComponent
import ru.melrano.sdakit.spotter.domain.Spotter
import ru.melrano.sdakit.spotter.domain.SpotterModelFactory
import ru.melrano.sdakit.tiny.TinyPlatformContextProvider
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.sberassistant.kotlinwrapper.SDKWrapper
import v4android.NativeCore
import vpsserver.VpsServer

/**
 * The voice kit as the native core starts it on the running launcher (SberAssistantManager.init
 * against the VPS stand-in, which answers a message with the one it got): what the server and the
 * microphone tell the kit reaches the core.
 */
@RunWith(RobolectricTestRunner::class)
class SberAssistantCharacterAndSpotterTest {

    private val server = VpsServer()

    @Before
    fun setUp() {
        SdkWrapperForTests.free()
        ApiRegistry.clear()
    }

    @After
    fun tearDown() {
        ShadowAudioRecord.clearSource()
        SDKWrapper.setSpotterEnabled(false)
        shadowOf(Looper.getMainLooper()).idle()
        ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.stop()
        SDKWrapper.pause()
        server.close()
        SdkWrapperForTests.free()
        ApiRegistry.clear()
    }

    @Test
    fun aCharacterTheServerNamesBecomesTheAssistantsAndTheCoreHearsIt() {
        val manager = start(11L)
        assertFalse(NativeCore.calls().contains("SberAssistantManager.assistantCharacterChanged(11)"))

        val answer = JSONObject("""{"character":{"id":"joy","name":"Joy"},"items":[{"bubble":{"text":"Hi"}}]}""")
        ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.getMessages()
            .processSystemMessages(Observable.just(MessageData("SERVER_ACTION", answer)), TinyPlatformContextProvider())
            .subscribe()

        idleUntil { NativeCore.calls().contains("SberAssistantManager.assistantCharacterChanged(11)") }
        assertEquals("JOY", manager.assistantCharacter())
    }

    @Test
    fun theSpottersWakeWordOpensThePanelAndStartsListening() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The microphone hears the wake word once, then silence.
        val reads = AtomicInteger()
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                val audio = ByteArray(sizeInBytes)
                if (reads.getAndIncrement() == 0) "salut".toByteArray().copyInto(audio)
                buffer.put(audio)
                return sizeInBytes
            }
        })
        // The native spotter's stand-in hears no wake word: the spotter's model is one that hears
        // it at the start of a buffer, handed to the kit through its spotter api.
        val wakeWord = object : Spotter {
            override fun getName() = "wake-word"
            override suspend fun activate(spotterActivationMode: SpotterActivationMode) = true
            override fun isActive() = true
            override fun getState() = 1
            override fun process(chunk: ByteArray) = Spotter.ProcessResult(
                if (String(chunk).startsWith("salut")) Spotter.Activation.ACTIVATION else Spotter.Activation.NONE, "salut", 5
            )
        }
        val kitSpotter by lazy { SpotterComponent.createComponent() }
        ApiRegistry.registerApi(SpotterApi::class.java, object : SpotterApi {
            override val spotterModelFactory = object : SpotterModelFactory {
                override fun create(): Spotter = wakeWord
            }
            override val spotterEnabledExternalTumbler get() = kitSpotter.spotterEnabledExternalTumbler
            override val spotterFeatureFlag get() = kitSpotter.spotterFeatureFlag
        })
        val manager = start(12L)
        shadowOf(Looper.getMainLooper()).idle()
        // The start leaves the spotter off: nothing listens until the core turns it on.
        assertEquals(0, reads.get())

        manager.setSpotterEnabled(true)

        // The panel opens and the request is heard to its end (the silence after the wake word).
        idleUntil {
            NativeCore.calls().contains("SberAssistantManager.setShutterOpen(12, true)") &&
                server.received().any { it.hasVoice() && it.last == 1 }
        }
    }

    private fun start(ptr: Long): SberAssistantManager {
        Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        val manager = SberAssistantManager(ptr)
        manager.init(server.url(), "channel", "surface", false)
        idleUntil { NativeCore.calls().any { it.startsWith("SberAssistantManager.initialised($ptr,") } }
        // The core hands in the user's token for the voice server.
        manager.updateToken("token-$ptr", System.currentTimeMillis() / 1000 + 3600)
        return manager
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "Not reached: ${NativeCore.calls().filter { it.startsWith("SberAssistantManager") }}, server got ${server.received().map { it.messageName }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
    }
}
