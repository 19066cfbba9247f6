package sid.sdk.core.global.utils.events

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filterIsInstance

/**
 * The SDK's event stream: every family of events goes through it to the subscribers of that
 * family. Events sent while nobody subscribes are dropped.
 */
internal object SIDEventBus {
    private val events = MutableSharedFlow<SIDEvents>(extraBufferCapacity = 64)

    fun send(event: SIDEvents) {
        events.tryEmit(event)
    }

    inline fun <reified T : SIDEvents> of(): Flow<T> = flow().filterIsInstance<T>()

    fun flow(): Flow<SIDEvents> = events
}
