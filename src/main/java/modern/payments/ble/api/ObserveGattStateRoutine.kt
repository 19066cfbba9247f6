/*
 * Suspending extension on BleImpl that just delegates to observeGattState.
 */
package modern.payments.ble.api

internal suspend fun BleImpl.observeGattStateRoutine() {
    observeGattState()
}
