/*
 * Pairs a BluetoothDevice with observable rssi and timeStamp state flows, its own KalmanFilter
 * instance, and optional model and deviceId strings.
 */
package modern.payments.ble.domain.model

import android.bluetooth.BluetoothDevice
import kotlinx.coroutines.flow.MutableStateFlow
import modern.payments.ble.filter.KalmanFilter

internal data class BleDevice(
    val rssi: MutableStateFlow<Float>,
    val device: BluetoothDevice,
    val kalmanFilter: KalmanFilter,
    val model: String? = null,
    val deviceId: String? = null,
    val timeStamp: MutableStateFlow<Long>
)
