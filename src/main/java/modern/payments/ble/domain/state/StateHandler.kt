/*
 * Contract for a component that holds SDK state as read-only and mutable flows and suspends while
 * processing each incoming event.
 */
package modern.payments.ble.domain.state

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import modern.payments.ble.domain.InternalBleSdkState
import modern.payments.ble.event.InternalState

internal interface StateHandler {
    val state: StateFlow<InternalBleSdkState>
    val mutableState: MutableStateFlow<InternalBleSdkState>
    suspend fun process(event: InternalState)
}
