package modern.payments.ble.exception

/**
 * Failures of the BLE terminal SDK. Sealed, so the mapping to the public BleError covers every
 * case.
 */
sealed class BleException(override val message: String) : Exception(message)

class BluetoothNotSupportedException(message: String) : BleException(message)
class BluetoothDisabledException(message: String = "Bluetooth is disabled") : BleException(message)
class PermissionNotGrantedException(message: String) : BleException(message)
class ScanUnsupportedException(message: String) : BleException(message)
class ScanStartTooFrequentlyException(message: String) : BleException(message)
class ConnectionTimeoutException(message: String) : BleException(message)
class ConnectionDisconnectedException(message: String) : BleException(message)
class ConnectionResetByClientException(message: String) : BleException(message)
class ConnectionResetByServerException(message: String) : BleException(message)
class SumNotAvailableException(message: String) : BleException(message)
class PublicKeyNotAvailableException(message: String) : BleException(message)
class PaymentParametersEncodingException(message: String) : BleException(message)
class UnexpectedBleException(message: String) : BleException(message)
