package modern.payments.ble.reaction

import modern.payments.ble.exception.BleException
import modern.payments.ble.exception.BluetoothDisabledException
import modern.payments.ble.exception.BluetoothNotSupportedException
import modern.payments.ble.exception.ConnectionDisconnectedException
import modern.payments.ble.exception.ConnectionResetByClientException
import modern.payments.ble.exception.ConnectionResetByServerException
import modern.payments.ble.exception.ConnectionTimeoutException
import modern.payments.ble.exception.LifecycleReaction
import modern.payments.ble.exception.PaymentParametersEncodingException
import modern.payments.ble.exception.PermissionNotGrantedException
import modern.payments.ble.exception.PublicKeyNotAvailableException
import modern.payments.ble.exception.ScanStartTooFrequentlyException
import modern.payments.ble.exception.ScanUnsupportedException
import modern.payments.ble.exception.SumNotAvailableException
import modern.payments.ble.exception.UnexpectedBleException

/**
 * Errors of one terminal session stop it; errors that make the SDK unusable release it; a
 * disabled adapter keeps everything until Bluetooth is back.
 */
fun BleException.defaultReaction(): LifecycleReaction = when (this) {
    is BluetoothDisabledException -> LifecycleReaction.KEEP
    is ConnectionTimeoutException,
    is ConnectionDisconnectedException,
    is ConnectionResetByClientException,
    is ConnectionResetByServerException,
    is SumNotAvailableException,
    is PublicKeyNotAvailableException,
    is PaymentParametersEncodingException,
    is ScanStartTooFrequentlyException -> LifecycleReaction.STOP
    is BluetoothNotSupportedException,
    is PermissionNotGrantedException,
    is ScanUnsupportedException,
    is UnexpectedBleException -> LifecycleReaction.RELEASE
}
