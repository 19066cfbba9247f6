package ru.tordabex.mobile.core.assistantb2c.sdk.socket

import kotlinx.coroutines.flow.Flow

/** Assistant SDK socket the host opens for it: connect, send binary frames, read incoming events. */
interface SocketSession {
    val socketIncomingData: Flow<Any>

    suspend fun connect()

    suspend fun send(byteArray: ByteArray)
}

/** The peer closed the socket. */
data class CloseEvent(val code: Int, val reason: String)

/** The socket failed; code and body come from the HTTP response when there was one. */
data class FailureEvent(val code: Int?, val body: String?, val throwable: Throwable)

/** A binary frame arrived. */
class MessageEvent(val bytes: ByteArray)
