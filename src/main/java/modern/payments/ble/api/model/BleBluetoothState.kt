/*
 * Sealed set of three Bluetooth states; a when over it must cover all three.
 */
package modern.payments.ble.api.model

sealed interface BleBluetoothState {
    data object Disabled: BleBluetoothState
    data object Enabled: BleBluetoothState
    data object Unknown: BleBluetoothState
}
