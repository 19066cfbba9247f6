package ru.melrano.sdakit.vps.client.domain

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import okio.ByteString.Companion.toByteString
import proto.vps.MessageProto
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast
import ru.melrano.sdakit.vps.config.VPSClientConfig

/**
 * Speaks the VPS protocol over a WebSocket: each frame is one binary proto.vps Message.
 */
internal class VpsClientImpl(
    private val config: VPSClientConfig,
    private val httpClient: OkHttpClient,
    private val listener: VPSMessageListener,
    loggerFactory: LoggerFactory
) : VpsClient {

    private val logger = loggerFactory.get("VpsClientImpl")

    @Volatile
    private var webSocket: WebSocket? = null

    @Volatile
    private var connected = false

    private val socketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            logger.d { "connected to ${config.serverUrl}" }
            connected = true
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            dispatch(MessageProto.Message.parseFrom(bytes.toByteArray()))
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            logger.d { "connection closed: $code $reason" }
            if (webSocket === this@VpsClientImpl.webSocket) {
                connected = false
                this@VpsClientImpl.webSocket = null
            }
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            logger.w(t) { "connection failed" }
            if (webSocket === this@VpsClientImpl.webSocket) {
                connected = false
                this@VpsClientImpl.webSocket = null
            }
            listener.onError(0, CONNECTION_ERROR, t.message ?: t.javaClass.name)
        }
    }

    override fun connect() {
        if (webSocket != null) {
            return
        }
        val request = Request.Builder().url(config.serverUrl).build()
        webSocket = httpClient.newWebSocket(request, socketListener)
    }

    override fun send(message: MessageProto.Message): Boolean {
        val socket = webSocket ?: return false
        logger.d { "send: messageId=${message.messageId} ${message.contentCase}" }
        return socket.send(message.toByteArray().toByteString())
    }

    override fun disconnect() {
        webSocket?.close(NORMAL_CLOSURE, null)
        webSocket = null
        connected = false
    }

    override fun isConnected(): Boolean = connected

    private fun dispatch(message: MessageProto.Message) {
        val messageId = message.messageId
        val isLast = message.last == 1
        logger.d { "received: messageId=$messageId ${message.contentCase}" }
        when (message.contentCase) {
            MessageProto.Message.ContentCase.VOICE ->
                listener.onAudioChunk(Id(WithLast(message.voice.data.toByteArray(), isLast), messageId))
            MessageProto.Message.ContentCase.TEXT ->
                listener.onTextMessage(messageId, message.text.data, isLast)
            MessageProto.Message.ContentCase.SYSTEM_MESSAGE ->
                listener.onContent(Id(message.systemMessage.data, messageId))
            MessageProto.Message.ContentCase.STATUS -> {
                val status = message.status
                // Negative codes are the server's errors; the others only tell of its progress.
                if (status.code < 0) {
                    listener.onError(messageId, status.code, status.description)
                } else {
                    listener.onStatusMessage(messageId, status.code, status.technicalDescription, status.description)
                }
            }
            else -> logger.d { "skipped: messageId=$messageId ${message.contentCase}" }
        }
    }

    private companion object {
        const val NORMAL_CLOSURE = 1000

        /**
         * Reported to the listener when the connection itself fails.
         */
        const val CONNECTION_ERROR = -1
    }
}
