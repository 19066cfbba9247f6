package ru.melrano.sdakit.core.utils.coroutines

import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

/**
 * Строит обычный [SharedFlow] закрывающийся [SharingStarted.WhileSubscribed].
 * Но со своим эмиттером [FlowEmitter].
 * Эмиттер перестает вызывать [callbackFlow] блок при анподписке.
 * А если потоком не пользуются то просто игнорирует вброшеные значения.
 * Это позволяет использоваться как WhileSubscribed SharedFlow c стартом в самом flow.
 */
class WhileSubscribedFlowBuilder<T> internal constructor(
    private val dispatcher: CoroutineDispatcher,
    private val sharedScope: CoroutineScope,
    private val disposeFlowDelay: Long
) {

    private val internalFlowEmitter = InternalFlowEmitter<T>()
    val flowEmitter: FlowEmitter<T> = internalFlowEmitter
    internal var onStartAction: (suspend () -> Unit)? = null
    internal var onStopAction: (() -> Unit)? = null

    fun build() =
        callbackFlow<T> {
            // Bound before onStartAction, so values emitted during start reach this channel.
            internalFlowEmitter.setInternalChannel(this@callbackFlow.channel)
            try {
                onStartAction?.invoke()
            } catch (ex: Exception) {
                onStopAction?.invoke()
                throw ex
            }
            // Runs when the last subscriber has left and disposeFlowDelay has passed.
            awaitClose {
                internalFlowEmitter.clearInternalChannel(this@callbackFlow.channel)
                onStopAction?.invoke()
            }
        }
            .flowOn(dispatcher)
            .shareIn(
                scope = sharedScope,
                started = SharingStarted.WhileSubscribed(stopTimeoutMillis = disposeFlowDelay),
                replay = 1
            )

    private class InternalFlowEmitter<T> : FlowEmitter<T> {

        // Null until the first subscription, so earlier emits are ignored.
        private var channel: SendChannel<T>? = null

        override suspend fun emit(value: T) {
            this.channel?.send(value)
        }

        override fun tryEmit(value: T) {
            // The trySend result is ignored, so a value the channel cannot accept is lost.
            this.channel?.trySend(value)
        }

        fun setInternalChannel(sendChannel: SendChannel<T>) {
            this.channel = sendChannel
        }

        fun clearInternalChannel(sendChannel: SendChannel<T>) {
            if (this.channel === sendChannel) this.channel = null
        }
    }
}

/**
 * Fallback for disposeFlowDelay when the caller passes none.
 */
private const val DEFAULT_DISPOSE_FLOW_DELAY = 3000L

/**
 * Sets the start action of the builder.
 */
fun <T> WhileSubscribedFlowBuilder<T>.onStart(body: suspend () -> Unit) {
    onStartAction = body
}

/**
 * Sets the stop action of the builder.
 */
fun <T> WhileSubscribedFlowBuilder<T>.onStop(body: () -> Unit) {
    onStopAction = body
}

/**
 * Configures a [WhileSubscribedFlowBuilder] with [builderBody] and builds a [SharedFlow] from it.
 */
fun <T> whileSubscribedFlow(
    dispatcher: CoroutineDispatcher,
    sharedScope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher),
    disposeFlowDelay: Long = DEFAULT_DISPOSE_FLOW_DELAY,
    builderBody: WhileSubscribedFlowBuilder<T>.() -> Unit
): SharedFlow<T> {
    // The default sharedScope uses a SupervisorJob, so one failing child coroutine does not cancel
    // the others in that scope.
    val builder = WhileSubscribedFlowBuilder<T>(dispatcher, sharedScope, disposeFlowDelay)
    // builderBody runs before build(), so any start or stop action it sets is already in place
    // when the flow is built.
    builder.builderBody()
    return builder.build()
}
