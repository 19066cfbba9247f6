package ru.melrano.sdakit.audio

import android.media.AudioTrack
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowAudioTrack
import ru.melrano.sdakit.audio.config.TtsEngineDecoder
import ru.melrano.sdakit.audio.config.TtsEngineFeatureFlag
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.audio.di.AudioApiProviderModule
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel.State
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel.StateChangeCause
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.oggopus.di.OggOpusApi
import ru.melrano.sdakit.core.oggopus.di.OggOpusApiProviderModule
import ru.melrano.sdakit.core.performance.di.CorePerformanceApi
import ru.melrano.sdakit.core.performance.di.CorePerformanceApiProviderModule
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast
import v4android.NativeCore

/**
 * The kit's audio as its Api registry gives it: streamed TTS to the AudioTrack (PCM, or Ogg Opus
 * through the native decoder when the host's flag asks for it) and microphone capture for
 * recognition.
 */
@RunWith(RobolectricTestRunner::class)
class AudioKitTest {

    private val played = ByteArrayOutputStream()
    private val trackListener = ShadowAudioTrack.OnAudioDataWrittenListener { _: AudioTrack, data: ByteArray, _ ->
        synchronized(played) { played.write(data) }
    }

    private lateinit var audio: AudioApi

    @Before
    fun setUp() = install(FeatureFlagManager.fromList())

    /** The kit's audio under the host's feature flags. */
    private fun install(flags: FeatureFlagManager) {
        ApiRegistry.clear()
        CoreApiProvidersComponent.install(
            coreConfigDependencies = object : CoreConfigDependencies { override val featureFlagManager = flags },
            corePlatformDependencies = DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication()),
        )
        ApiRegistry.installResolver(ApiResolver(mapOf(
            AudioApi::class.java to AudioApiProviderModule.audioApi(),
            ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
            CorePerformanceApi::class.java to CorePerformanceApiProviderModule.corePerformance(),
            OggOpusApi::class.java to OggOpusApiProviderModule.oggOpus(),
        )))
        audio = ApiHelpers.getApi(AudioApi::class.java)
        ShadowAudioTrack.addAudioDataListener(trackListener)
    }

    @After
    fun tearDown() {
        ShadowAudioTrack.removeAudioDataListener(trackListener)
        ShadowAudioRecord.clearSource()
        ApiRegistry.clear()
    }

    private fun chunk(id: Long, data: ByteArray, last: Boolean) = Id(WithLast(data, last), id)

    @Test
    fun streamedWavePcmIsPlayedWithoutItsHeaderOnceTheLastChunkCame() {
        val player = audio.audioPlayerModel
        val events = player.observeStartStopPlaying().test()
        val header = ByteArray(44).also { "RIFF".toByteArray().copyInto(it) }
        val first = ByteArray(1000) { 1 }
        val second = ByteArray(600) { 2 }

        // The first chunk is less than the pre-buffering time, so it waits for the last one.
        player.playAudio(Observable.just(
            chunk(7, header + first, last = false),
            chunk(7, second, last = true),
        )).blockingSubscribe()

        assertArrayEquals(first + second, played.toByteArray())
        val changes = events.values().map { Triple(it.state, it.messageId, it.cause) }
        assertEquals(
            listOf(Triple(State.STARTED, 7L, StateChangeCause.START_TRACK), Triple(State.STOPPED, 7L, StateChangeCause.END_TRACK)),
            changes.takeLast(2)
        )
    }

    @Test
    fun suppressedResponseIsNotPlayedButANewerOneIs() {
        val player = audio.audioPlayerModel
        player.suppressNextResponseId(8)
        player.playAudio(Observable.just(chunk(8, ByteArray(10) { 8 }, last = true))).blockingSubscribe()
        assertEquals(0, played.size())

        player.playAudio(Observable.just(chunk(9, ByteArray(10) { 9 }, last = true))).blockingSubscribe()
        assertArrayEquals(ByteArray(10) { 9 }, played.toByteArray())
    }

    @Test
    fun recorderGivesMicrophoneAudioInHundredMillisecondBuffers() {
        var next: Byte = 0
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                repeat(sizeInBytes) { buffer.put(next++) }
                return sizeInBytes
            }
        })
        val recorder = audio.audioRecorderFactory.create()

        val buffers = recorder.startRecording().take(2).map { item ->
            ByteArray(item.item.remaining()).also { item.item.get(it); item.release() }
        }.toList().blockingGet()
        recorder.stopRecording()

        // 16 kHz mono PCM 16 bit: 3200 bytes are 100 ms.
        assertEquals(listOf(3200, 3200), buffers.map { it.size })
        assertEquals(100, recorder.audioDataLength(buffers[0]))
        assertEquals(0.toByte(), buffers[0][0])
        assertEquals((3200 % 256).toByte(), buffers[1][0])
    }

    @Test
    fun aRecordingItsSubscriberLeftEndsSoTheNextRecordingRuns() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                buffer.put(ByteArray(sizeInBytes))
                return sizeInBytes
            }
        })
        val recorder = audio.audioRecorderFactory.create()

        // The subscriber leaves after one buffer without asking the recorder to stop.
        recorder.startRecording().take(1).doOnNext { it.release() }.blockingSubscribe()

        // The recorder's one thread is free again for the next recording.
        val next = recorder.startRecording().take(1).doOnNext { it.release() }.count()
            .timeout(10, TimeUnit.SECONDS).blockingGet()
        recorder.stopRecording()
        assertEquals(1L, next)
    }

    @Test
    fun withTheHostsOpusFlagTheSpokenStreamGoesToTheNativeOggOpusDecoder() {
        install(FeatureFlagManager.fromList(object : TtsEngineFeatureFlag {
            override val decoder = TtsEngineDecoder.OPUS_HQ
        }))
        val player = ApiHelpers.getApi(AudioApi::class.java).audioPlayerModel
        assertEquals(TtsEngineDecoder.OPUS_HQ, player.decoder)

        player.playAudio(Observable.just(chunk(11, "OggS".toByteArray() + ByteArray(60), last = true))).blockingSubscribe()

        // The native stand-in decodes nothing, so nothing reaches the track.
        assertTrue(NativeCore.calls().any { it.startsWith("OggOpusDecoderImpl.nativeWriteRawForDecoding(") })
        assertEquals(0, played.size())
    }
}
