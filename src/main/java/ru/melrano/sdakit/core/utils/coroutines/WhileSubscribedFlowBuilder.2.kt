package ru.melrano.sdakit.core.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.SharedFlow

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
