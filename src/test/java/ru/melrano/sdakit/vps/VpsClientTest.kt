package ru.melrano.sdakit.vps

import com.google.protobuf.ByteString
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import proto.vps.MessageProto
import proto.vps.copy
import proto.vps.text
import proto.vps.voice
import ru.melrano.sdakit.core.di.graph.CoreApiProvidersComponent
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.network.di.CoreNetworkApi
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast
import ru.melrano.sdakit.vps.client.domain.VPSMessageListener
import ru.melrano.sdakit.vps.client.domain.VpsClient
import ru.melrano.sdakit.vps.client.domain.VpsClientFactoryImpl
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.VPSClientConfig
import vpsserver.VpsServer

/**
 * The kit's VPS client against the VPS stand-in on 127.0.0.1, reached through the server URL of
 * the kit's VPS config.
 */
@RunWith(RobolectricTestRunner::class)
class VpsClientTest {

    private val server = VpsServer()
    private val heard = LinkedBlockingQueue<String>()
    private lateinit var client: VpsClient

    private val listener = object : VPSMessageListener {
        override fun onError(messageId: Long, errorCode: Int, errorMessage: String) {
            heard += "error $messageId $errorCode $errorMessage"
        }
        override fun onStatusMessage(messageId: Long, statusCode: Int, technicalDescription: String, userFriendlyDescription: String) {
            heard += "status $messageId $statusCode $technicalDescription"
        }
        override fun onTextMessage(messageId: Long, result: String, isLast: Boolean) {
            heard += "text $messageId $result $isLast"
        }
        override fun onMusicMessage(messageId: Long, isFinal: Boolean, isMusicFound: Boolean, content: String) {}
        override fun onRecognizedText(text: Id<String>) {}
        override fun onContent(content: Id<String>) {}
        override fun onAudioChunk(chunk: Id<WithLast<ByteArray>>) {
            heard += "voice ${chunk.id} ${chunk.data.data.toList()} ${chunk.data.isLast}"
        }
    }

    @Before
    fun setUp() {
        ApiRegistry.clear()
        CoreApiProvidersComponent.install(RuntimeEnvironment.getApplication())
        val config = VPSClientConfig(
            server.url(), "channel", ClientInfoFactory.create("App", "1.0", "ru.selranex.dgismobile")
        )
        client = VpsClientFactoryImpl(
            config,
            ApiHelpers.getApi(CoreNetworkApi::class.java).secureHttpProvider,
            ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory
        ).create(listener)
    }

    @After
    fun tearDown() {
        client.disconnect()
        server.close()
        ApiRegistry.clear()
    }

    private fun next(): String? = heard.poll(10, TimeUnit.SECONDS)

    private fun message(id: Long) = MessageProto.Message.newBuilder()
        .setMessageId(id).setToken("token-1").setLast(1).build()

    @Test
    fun textAndVoiceGoToTheServerAndItsAnswersToTheListener() {
        client.connect()
        client.send(message(3).copy { text = text { data = "hello" } })
        assertEquals("text 3 hello true", next())

        client.send(message(4).copy { voice = voice { data = ByteString.copyFrom(byteArrayOf(1, 2, 3)) } })
        assertEquals("voice 4 [1, 2, 3] true", next())

        assertEquals(listOf(3L, 4L), server.received().map { it.messageId })
        assertEquals("token-1", server.received()[0].token)
    }

    @Test
    fun serverErrorsAndAFailedConnectionReachTheListener() {
        client.connect()
        client.send(message(5).toBuilder().clearToken().setText(text { data = "x" }).build())
        assertEquals("error 5 -401 Unauthorized", next())

        server.close()
        client.disconnect()
        assertFalse(client.send(message(6)))
        client.connect()
        assertEquals(true, next()!!.startsWith("error 0 -1 "))
    }
}
