/*
 * Converts BLE module errors and thrown exceptions into SPayState results, and turns states or
 * errors into text for the user from string resources or error messages. Throwable mapping hands
 * wrapped module errors back to the BleError mapping, so both entry points classify the same error
 * the same way.
 */
package modern.payments.clientBle.api.mapper

import android.content.Context
import modern.payments.ble.api.model.BleError
import modern.payments.clientBle.R
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.api.BleSdkUnavailableError
import modern.payments.clientBle.api.SPayState

/**
 * Fail falls back to toString when the throwable carries no message.
 */
internal fun SPayState.getBleSdkResultDescription(context: Context): String = when (this) {
    SPayState.Success -> context.getString(R.string.client_ble_sdk_result_success)
    SPayState.Cancel -> context.getString(R.string.client_ble_sdk_result_cancel)
    is SPayState.Unavailable -> error.message
    is SPayState.Fail -> error.message ?: error.toString()
}

/**
 * Only disabled Bluetooth, denied permissions and unsupported scanning or hardware count as
 * unavailable; every other BLE error is wrapped as a failure.
 */
internal fun BleError.toSPayState(): SPayState = when (this) {
    is BleError.Exception.Disabled -> SPayState.Unavailable(BleSdkUnavailableError.BluetoothDisabled())
    is BleError.Error.PermissionsDeny -> SPayState.Unavailable(BleSdkUnavailableError.PermissionsDeny())
    is BleError.Error.ScanUnsupported, is BleError.Error.Unsupported ->
        SPayState.Unavailable(BleSdkUnavailableError.Unsupported(this))
    else -> SPayState.Fail(BleSdkError.BleModuleException(this))
}

/**
 * Unwraps BleModuleException so its inner error is reclassified: a wrapped Disabled error yields
 * Unavailable(BluetoothDisabled) rather than Fail.
 */
internal fun Throwable.toSPayState(): SPayState = when (this) {
    is BleSdkError.BleModuleException -> type.toSPayState()
    is BleSdkUnavailableError -> SPayState.Unavailable(this)
    else -> SPayState.Fail(this)
}

/**
 * Public, unlike the mappers above; any throwable outside the two SDK error families shows the
 * generic internal error string.
 */
fun Throwable.toScreenDescription(context: Context): String = context.getString(
    when (this) {
        is BleSdkError -> displayedRes
        is BleSdkUnavailableError -> displayedRes
        else -> R.string.client_ble_internal_error
    }
)
