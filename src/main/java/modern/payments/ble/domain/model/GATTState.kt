/*
 * Models the states a GATT connection can report: payment completed, reconnect, connected with a
 * terminal model, disconnected, or an error. Error subclasses also extend Throwable, so one value
 * can be emitted as a state or thrown.
 */
package modern.payments.ble.domain.model

import modern.payments.ble.api.model.BleTerminalModel

sealed interface GATTState {

    data object PaymentCompleted : GATTState
    data object Reconnect : GATTState

    /**
     * Passing message and cause up to Throwable makes both visible through the standard exception
     * accessors.
     */
    sealed class Error(
        override val message: String? = null,
        open val throwable: Throwable? = null
    ) : Throwable(message, throwable), GATTState {
        class ConnectionResetByServer : Error()
        class ConnectionResetByClient : Error()
        class ConnectionDisconnected : Error()
        class Unexcepted(
            override val message: String? = null,
            override val throwable: Throwable? = null
        ) : Error(message, throwable)
    }

    data class Connected(val bleTerminalModel: BleTerminalModel,) : GATTState

    data object Disconnected : GATTState
}
