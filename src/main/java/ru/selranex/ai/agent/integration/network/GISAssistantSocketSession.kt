/*
 * Wraps an OkHttp WebSocket as a SocketSession. connect opens the socket with this object as its
 * listener, and send writes binary frames to it. Close, failure and binary-message callbacks are
 * turned into events in a buffered channel, which the session exposes as a flow. The callbacks run
 * on OkHttp's threads, so each one sends from a coroutine launched on a scope built from the
 * injected dispatcher. The close and failure paths then call close, which ends the socket with
 * status 1000 and clears the reference, so a later send does nothing.
 */
package ru.selranex.ai.agent.integration.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import ru.selranex.logging.Log
import ru.tordabex.mobile.core.assistantb2c.sdk.socket.SocketSession
import ru.tordabex.mobile.core.assistantb2c.sdk.socket.CloseEvent
import ru.tordabex.mobile.core.assistantb2c.sdk.socket.FailureEvent
import ru.tordabex.mobile.core.assistantb2c.sdk.socket.MessageEvent

internal class GISAssistantSocketSession(
    private val client: OkHttpClient,
    private val request: Request,
    ioDispatcher: CoroutineDispatcher
) : WebSocketListener(), SocketSession {

    private var webSocket: WebSocket? = null

    /**
     * A buffered channel holds up to the default buffer size before send suspends. Suspending
     * happens inside launched coroutines, never on OkHttp's callback thread.
     */
    private val _socketIncomingData: Channel<Any> = Channel(Channel.BUFFERED)
    override val socketIncomingData: Flow<Any> = _socketIncomingData.receiveAsFlow()

    private val scope = CoroutineScope(ioDispatcher)

    suspend fun close() {
        Log.d(TAG, "close")
        webSocket?.close(NORMAL_CLOSE_STATUS, null)
        webSocket = null
    }

    override suspend fun connect() {
        Log.d(TAG, "connect")
        webSocket = client.newWebSocket(request, this)
    }

    /**
     * The event is queued before close runs. Collectors see the CloseEvent even though the socket
     * reference is cleared right after.
     */
    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        Log.d(TAG, "onClosing code = $code, reason = $reason")
        scope.launch {
            _socketIncomingData.send(CloseEvent(code, reason))
            close()
        }
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        Log.e(TAG, "onFailure response: $response", t)
        // The body is read inside the callback, before the coroutine starts. runCatching turns a
        // read error into a null errorBody, so the FailureEvent is still sent.
        val errorBody = runCatching { response?.body?.string() }.getOrNull()
        scope.launch {
            _socketIncomingData.send(FailureEvent(response?.code, errorBody, t))
            close()
        }
    }

    /**
     * Only the ByteString overload is overridden, so text frames fall to WebSocketListener's empty
     * default and are not forwarded.
     */
    override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
        scope.launch {
            Log.d(TAG, "onMessage")
            _socketIncomingData.send(MessageEvent(bytes.toByteArray()))
        }
    }

    /**
     * Before connect or after close, webSocket is null and the bytes are dropped silently. The
     * spread copies the array into the ByteString.
     */
    override suspend fun send(byteArray: ByteArray) {
        println("ASR_Audio: send")
        webSocket?.send(ByteString.of(*byteArray))
    }

    companion object {
        private const val TAG = "GISAssistantSocketSession"

        /**
         * 1000 is the WebSocket normal-closure code.
         */
        private const val NORMAL_CLOSE_STATUS = 1000
    }
}
