/*
 * Reasons Bluetooth payment cannot run on the device at all, kept apart from BleSdkError. Each is
 * a Throwable with a fixed message and an internal string resource for display, and none carries a
 * cause. Unsupported is internal and keeps its BleError only in the message text.
 */
package modern.payments.clientBle.api

import modern.payments.ble.api.model.BleError
import modern.payments.clientBle.R

sealed class BleSdkUnavailableError(
    override val message: String
) : Throwable(message) {

    class PermissionsDeny : BleSdkUnavailableError(
        message = "Permissions deny"
    ) {
        override val displayedRes: Int = R.string.client_ble_internal_error
    }

    /**
     * The BleError is used only to build the message and is not stored as a property.
     */
    internal class Unsupported(type: BleError) : BleSdkUnavailableError(
        message = "Bluetooth unsupported: $type"
    ) {
        override val displayedRes: Int = R.string.client_ble_internal_error
    }

    class BluetoothDisabled : BleSdkUnavailableError(
        message = "Bluetooth disabled",
    ) {
        override val displayedRes: Int = R.string.client_ble_user_disabled_bluetooth_error
    }

    class TooOldBluetooth : BleSdkUnavailableError(
        message = "Bluetooth version is too old",
    ) {
        override val displayedRes: Int = R.string.client_ble_exception_old_bluetooth_title
    }
    internal abstract val displayedRes: Int
}
