/*
 * Suspending extension on BleImpl that just delegates to observeBluetoothState.
 */
package modern.payments.ble.api

internal suspend fun BleImpl.observeBluetoothStateRoutine() {
    observeBluetoothState()
}
