/*
 * Returns true only when the internal SDK state is Connected or Error.
 */
package modern.payments.ble.api

import modern.payments.ble.domain.InternalBleSdkState

internal fun isConnectedOrError(value: InternalBleSdkState): Boolean {
    return value is InternalBleSdkState.Connected || value is InternalBleSdkState.Error
}
