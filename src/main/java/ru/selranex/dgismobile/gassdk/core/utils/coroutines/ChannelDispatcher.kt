/*
 * Wraps a rendezvous Channel. send suspends until a collector receives the value, and trySend
 * drops the value when no collector is waiting. Collectors of flow share the values, and each
 * value goes to only one of them.
 */
package ru.selranex.dgismobile.gassdk.core.utils.coroutines

import kotlinx.coroutines.channels.Channel

import kotlinx.coroutines.flow.receiveAsFlow

abstract class ChannelDispatcher<T>() {

    private val _channel = Channel<T>()

    fun trySend(value: T) {
        _channel.trySend(value)
    }

    suspend fun send(value: T) {
        _channel.send(value)
    }

    fun cancel() {
        _channel.cancel()
    }

    val flow get() = _channel.receiveAsFlow()
}
