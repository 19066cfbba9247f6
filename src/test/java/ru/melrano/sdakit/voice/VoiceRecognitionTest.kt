package ru.melrano.sdakit.voice

import android.Manifest
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.SingleSubject
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioRecord
import ru.melrano.sdakit.audio.di.AudioApi
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.network.di.CoreNetworkApi
import ru.melrano.sdakit.core.platform.di.CorePlatformApi
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.melrano.sdakit.voice.di.VoiceRecognitionModule
import ru.melrano.sdakit.vps.client.domain.VPSMessageListener
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcherImpl
import ru.melrano.sdakit.vps.client.domain.VpsClientFactory
import ru.melrano.sdakit.vps.client.domain.VpsClientFactoryImpl
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VpsTokenInvalidator
import ru.melrano.sdakit.vps.config.VpsTokenMode
import vpsserver.VpsServer

/**
 * Voice recognition for the host: the microphone's audio goes to the VPS stand-in on 127.0.0.1
 * with the host's token, and the server's refusals reach the recognition stream.
 */
@RunWith(RobolectricTestRunner::class)
class VoiceRecognitionTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = VpsServer()
    private val echoes = LinkedBlockingQueue<Id<WithLast<ByteArray>>>()

    @Before
    fun setUp() {
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInDirectBuffer(buffer: ByteBuffer, sizeInBytes: Int, isBlocking: Boolean): Int {
                repeat(sizeInBytes) { buffer.put(7) }
                return sizeInBytes
            }
        })
        ApiRegistry.clear()
        CoreDependenciesValidator.validate(
            CoreAnalyticsDependencies.empty(),
            CoreConfigDependencies.empty(),
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(app),
        )
        ApiRegistry.installResolver(ApiResolverBuilder.create().build().apiResolver)
    }

    @After
    fun tearDown() {
        server.close()
        ShadowAudioRecord.clearSource()
        ApiRegistry.clear()
    }

    /** The kit's recognizer over a VPS client whose answers the test also hears. */
    private fun recognizer(token: String, tokenAnswer: Single<TokenValue> = Single.just(TokenValue.esa(token))): VoiceRecognizer {
        val loggerFactory = ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
        val clients = VpsClientFactoryImpl(
            VPSClientConfig(server.url(), "channel", ClientInfoFactory.create("App", "1.0", "ru.selranex.dgismobile")),
            ApiHelpers.getApi(CoreNetworkApi::class.java).secureHttpProvider,
            loggerFactory
        )
        val hearing = object : VpsClientFactory {
            override fun create(listener: VPSMessageListener) = clients.create(object : VPSMessageListener by listener {
                override fun onAudioChunk(chunk: Id<WithLast<ByteArray>>) {
                    echoes += chunk
                    listener.onAudioChunk(chunk)
                }
            })
        }
        val host = object : VPSTokenProvider {
            override fun requestToken(requestCause: VPSTokenProvider.RequestCause) = tokenAnswer
        }
        val tokens = VPSTokenWatcherImpl(
            VpsTokenMode.SingleTokenProvider(host),
            object : VpsTokenInvalidator { override fun observeInvalidates() = PublishSubject.create<Unit>() },
            loggerFactory
        )
        return VoiceRecognitionModule.voiceRecognizer(
            hearing,
            tokens,
            ApiHelpers.getApi(AudioApi::class.java).audioRecorderFactory,
            ApiHelpers.getApi(CorePlatformApi::class.java).permissionsFactory,
            loggerFactory
        )
    }

    @Test
    fun microphoneAudioStreamsToTheServerWithTheHostsTokenUntilStopped() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recognizer = recognizer("token-7")
        val results = recognizer.startRecognition().test()

        val first = echoes.poll(10, TimeUnit.SECONDS)!!
        assertTrue(first.data.data.all { it == 7.toByte() })
        recognizer.stopRecognition()
        while (echoes.poll(10, TimeUnit.SECONDS)?.data?.isLast == false) Unit

        val sent = server.received()
        assertTrue(sent.size >= 2)
        assertTrue(sent.all { it.token == "token-7" && it.messageId == first.id && it.hasVoice() })
        assertEquals(listOf(1), sent.map { it.last }.filter { it == 1 })
        assertEquals(0, sent.last().voice.data.size())
        results.assertNoErrors()
    }

    @Test
    fun stoppedBeforeTheTokenComesTheRecognitionEndsWithoutRecording() {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val token = SingleSubject.create<TokenValue>()
        val recognizer = recognizer("token-7", token)
        val results = recognizer.startRecognition().test()

        recognizer.stopRecognition()
        token.onSuccess(TokenValue.esa("token-7"))

        val echo = echoes.poll(10, TimeUnit.SECONDS)!!
        assertTrue(echo.data.isLast)
        assertEquals(0, echo.data.data.size)
        assertEquals(listOf(1), server.received().map { it.last })
        results.assertNoErrors()
    }

    @Test
    fun withoutTheMicrophonePermissionTheHostIsAskedAndNothingIsSent() {
        shadowOf(app).denyPermissions(Manifest.permission.RECORD_AUDIO)
        val recognizer = recognizer("token-7")
        val asked = recognizer.observeAudioRecordingPermissionRequests().test()

        recognizer.startRecognition().test().assertError(VoiceRecognitionException::class.java)

        asked.assertValueCount(1)
        assertTrue(server.received().isEmpty())
    }
}
