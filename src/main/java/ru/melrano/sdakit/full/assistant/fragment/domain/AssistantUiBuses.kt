package ru.melrano.sdakit.full.assistant.fragment.domain

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Listening requests of the host ([FullAssistantFragmentNavigation.requestListening]) on their
 * way to the tiny panel. A request made while the panel is not started is dropped.
 */
class RequestListeningBus {

    private val requests = MutableSharedFlow<ListeningRequest>(0, 1, BufferOverflow.DROP_OLDEST)

    fun request(request: ListeningRequest) {
        requests.tryEmit(request)
    }

    fun requests(): Flow<ListeningRequest> = requests.asSharedFlow()
}

/**
 * The host's request to stop speech output and listening.
 */
class StopPlayAndListenBus {

    private val events = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    fun stop() {
        events.tryEmit(Unit)
    }

    fun events(): Flow<Unit> = events.asSharedFlow()
}

/**
 * What the host asked last: whether the assistant is shown at all ([enabled], showAll/hideAll)
 * and whether its tiny panel is ([showing], showTiny/hideTiny). The last value of each is kept
 * for a panel started later, and a repeated value is delivered again.
 */
class TinyShowingBus {

    private val enabled = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST)
    private val showing = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST)

    fun setEnabled(enabled: Boolean) {
        this.enabled.tryEmit(enabled)
    }

    fun setShowing(showing: Boolean) {
        this.showing.tryEmit(showing)
    }

    fun enabled(): Flow<Boolean> = enabled.asSharedFlow()

    fun showing(): Flow<Boolean> = showing.asSharedFlow()
}

/**
 * Whether the assistant fragment draws its background under the inner screens (full-screen
 * smart apps).
 */
class ShowAssistantFragmentBackgroundBus {

    private val show = MutableSharedFlow<Boolean>(1, 0, BufferOverflow.DROP_OLDEST)

    fun show(show: Boolean) {
        this.show.tryEmit(show)
    }

    fun observe(): Flow<Boolean> = show.asSharedFlow()
}
