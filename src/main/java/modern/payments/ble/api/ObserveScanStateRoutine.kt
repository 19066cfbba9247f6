/*
 * Suspending extension on BleImpl that just delegates to observeScanState.
 */
package modern.payments.ble.api

internal suspend fun BleImpl.observeScanStateRoutine() {
    observeScanState()
}
