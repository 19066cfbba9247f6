package ru.selranex.sberassistant

import android.Manifest
import android.media.AudioTrack
import android.os.Looper
import com.google.protobuf.ByteString
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.downloads.di.DownloadsApi
import ru.melrano.sdakit.embeddedsmartapps.di.EmbeddedSmartAppsApi
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.full.assistant.fragment.domain.AssistantUiModeModel
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.session.di.SessionApi
import ru.melrano.sdakit.session.domain.UserActivityType
import ru.melrano.sdakit.spotter.config.di.SpotterConfigApi
import ru.melrano.sdakit.storage.di.StorageApi
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.qsdk.V4options
import ru.selranex.sberassistant.kotlinwrapper.SDKWrapper
import v4android.NativeCore
import vpsserver.VpsServer

/**
 * The voice kit's start as the native core makes it on the running launcher: it builds the bridge
 * with its pointer and calls init with the voice server's URL (the loopback stand-in), channel and
 * surface. The bridge builds the kit on a worker thread and registers the assistant's fragment on
 * the launcher; the core hears that the kit is ready. When the core opens the panel, the kit
 * listens: it asks the core for the user's token, streams the microphone to the voice server,
 * shows what the server recognised and plays the server's spoken answer on the AudioTrack.
 */
@RunWith(RobolectricTestRunner::class)
class SberAssistantStartTest {

    private val played = ByteArrayOutputStream()
    private val speaker = ShadowAudioTrack.OnAudioDataWrittenListener { _: AudioTrack, data: ByteArray, _ ->
        synchronized(played) { played.write(data) }
    }

    @Before
    fun setUp() {
        freeSdkWrapper()
        ApiRegistry.clear()
    }

    @After
    fun tearDown() {
        ShadowAudioTrack.removeAudioDataListener(speaker)
        ShadowAudioRecord.clearSource()
        freeSdkWrapper()
        ApiRegistry.clear()
    }

    @Test
    fun theCoreStartsTheKitWithTheVerboseOption() {
        val options = File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), V4options.FILE_NAME)
        options.writeText("--verbose")
        V4options.reset()
        try {
            Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
            VpsServer().use { server ->
                SberAssistantManager(8L).init(server.url(), "channel", "surface", false)
                // The kit logs its start into the app's log, messages without a throwable included.
                idleUntil { NativeCore.calls().any { it.startsWith("SberAssistantManager.initialised(8,") } }
            }
        } finally {
            options.delete()
            V4options.reset()
        }
    }

    /** The core resets the user's token (the user signed out); the next start does not read it back. */
    @Test
    fun aTokenTheCoreResetIsNotReadBackOnTheNextStart() {
        Robolectric.buildActivity(GrymMobileActivity::class.java).setup()
        SberAssistantManager(9L).apply {
            updateToken("token-9", System.currentTimeMillis() / 1000 + 3600)
            resetToken()
        }
        VpsServer().use { server ->
            val manager = SberAssistantManager(10L)
            manager.init(server.url(), "channel", "surface", false)
            idleUntil { NativeCore.calls().any { it.startsWith("SberAssistantManager.initialised(10,") } }
            assertTrue(NativeCore.calls().contains("SberAssistantManager.updateTokenCachedStatus(10, false)"))
            assertEquals("", manager.cachedToken)
        }
    }

    @Test
    fun theCoreStartsTheVoiceKitOnTheLauncher() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        ShadowAudioTrack.addAudioDataListener(speaker)
        // The user says "weather" and is then silent; the microphone goes on until the server
        // heard the end of the phrase.
        val phraseEnded = CountDownLatch(1)
        var reads = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                val audio = ByteArray(sizeInBytes)
                if (reads++ == 0) "weather".toByteArray().copyInto(audio) else if (reads > 2) phraseEnded.await(10, TimeUnit.SECONDS)
                buffer.put(audio)
                return sizeInBytes
            }
        })
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        VpsServer().use { server ->
            val manager = SberAssistantManager(7L)
            manager.init(server.url(), "channel", "surface", false)

            // init works on a thread of its own and posts the fragment to the main looper.
            idleUntil { NativeCore.calls().any { it.startsWith("SberAssistantManager.initialised(7,") } }

            val calls = NativeCore.calls()
            assertTrue(calls.contains("SberAssistantManager.updateTokenCachedStatus(7, false)"))
            assertTrue(SDKWrapper.uuid.isNotEmpty())
            assertTrue(calls.contains("SberAssistantManager.initialised(7, ${SDKWrapper.uuid}, ${SDKWrapper.sdkVersion})"))
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("SBERASSISTANT_FRAGMENT"))

            for (api in listOf(FullAssistantFragmentApi::class.java, PlatformLayerApi::class.java,
                    EmbeddedSmartAppsApi::class.java, DialogConfigApi::class.java, DownloadsApi::class.java,
                    SpotterConfigApi::class.java, StorageApi::class.java, PaylibNativeApi::class.java)) {
                assertNotNull(api.simpleName, ApiHelpers.getApi(api))
            }

            val recognised = LinkedBlockingQueue<String>()
            ApiHelpers.getApi(PlatformLayerApi::class.java).platformLayer.getAudio().observeRecognizedText()
                .subscribe { if (it.data.isLast) recognised += it.data.data.also { phraseEnded.countDown() } }
            val playerEvents = LinkedBlockingQueue<AudioPlayerModel.StateChangedEvent>()
            ApiHelpers.getApi(AudioApi::class.java).audioPlayerModel.observeStartStopPlaying().subscribe { playerEvents += it }
            val userActivity = ApiHelpers.getApi(SessionApi::class.java).userActivityWatcher.observeUserActivity().test()

            // The core opens the panel; the mode feed tells it the shutter is open, and the kit
            // starts listening: it asks the core for the user's token, which the core hands in.
            manager.openShutter(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(NativeCore.calls().contains("SberAssistantManager.setShutterOpen(7, true)"))
            idleUntil { NativeCore.calls().contains("SberAssistantManager.requestSberToken(7)") }
            manager.updateToken("token-7", System.currentTimeMillis() / 1000 + 3600)

            // The server recognised the phrase; its spoken answer (the stand-in speaks back what it
            // heard) is played to the end, byte for byte in the order it came.
            assertEquals("weather", recognised.poll(10, TimeUnit.SECONDS))
            while (playerEvents.poll(10, TimeUnit.SECONDS)!!.cause != AudioPlayerModel.StateChangeCause.END_TRACK) Unit
            val sent = server.received()
            assertTrue(sent.all { it.token == "token-7" && it.hasVoice() && it.messageId == sent[0].messageId })
            assertEquals(listOf(1, 0), listOf(sent.last().last, sent.last().voice.data.size()))
            assertTrue(sent[0].voice.data.startsWith(ByteString.copyFromUtf8("weather")))
            val spoken = sent.fold(ByteArrayOutputStream()) { out, message -> out.apply { write(message.voice.data.toByteArray()) } }
            assertArrayEquals(spoken.toByteArray(), synchronized(played) { played.toByteArray() })
            assertEquals(UserActivityType.Active, userActivity.values().first().userActivityType)

            // A back press closes the panel again.
            assertTrue(manager.handleBackPressed())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(NativeCore.calls().contains("SberAssistantManager.setShutterOpen(7, false)"))
        }
    }

    /**
     * SDKWrapper is made once a process and keeps its instance and the panel's mode model in its
     * companion: both are let go, so that each start builds its own kit.
     */
    private fun freeSdkWrapper() {
        SDKWrapper::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val panelState = SDKWrapper::class.java.getDeclaredField("panelStateWatcher\$delegate").apply { isAccessible = true }.get(null)
        val initializer: () -> AssistantUiModeModel = { ApiHelpers.getApi(FullAssistantFragmentApi::class.java).assistantUiModeModel }
        panelState.javaClass.getDeclaredField("initializer").apply { isAccessible = true }.set(panelState, initializer)
        panelState.javaClass.getDeclaredField("_value").apply { isAccessible = true }
            .set(panelState, Class.forName("kotlin.UNINITIALIZED_VALUE").getField("INSTANCE").get(null))
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "The kit did not start: ${NativeCore.calls().filter { it.startsWith("SberAssistantManager") }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
    }
}
