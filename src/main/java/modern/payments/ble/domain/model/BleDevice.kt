package modern.payments.ble.domain.model

import android.bluetooth.BluetoothDevice
import me.Measurement
import oc.KalmanFilter

/**
 * Data class equality compares every field, so a fresh rssi or timeStamp reading gives an unequal
 * copy.
 */
internal data class BleDevice(
    val rssi: Measurement,
    val device: BluetoothDevice,
    val kalmanFilter: KalmanFilter,
    val model: String? = null,
    val deviceId: String? = null,
    val timeStamp: Measurement
)
