/*
 * Three objects describe terminal availability, keeping NotStarted apart from Available and
 * Unavailable.
 */
package modern.payments.ble.api.model

sealed interface BleTerminalAvailabilityState {
    object NotStarted: BleTerminalAvailabilityState
    object Available: BleTerminalAvailabilityState
    object Unavailable: BleTerminalAvailabilityState
}
