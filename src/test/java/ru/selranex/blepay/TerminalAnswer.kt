package ru.selranex.blepay

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothProfile
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.os.Looper
import java.util.UUID
import modern.payments.clientBle.domain.manager.BleManager
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/**
 * Answers a running scan as a terminal on Robolectric's Bluetooth: found nearby, connected, its
 * service discovered and [order] read from it. Returns the terminal's GATT connection.
 */
internal fun answerAsTerminal(adapter: BluetoothAdapter, order: JSONObject): BluetoothGatt {
    val config = BleManager.BLE_INIT_CONFIG
    val device = adapter.getRemoteDevice("00:11:22:33:44:55")
    @Suppress("DEPRECATION")
    shadowOf(adapter.bluetoothLeScanner).scanCallbacks.single()
        .onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, ScanResult(device, null, -40, 0L))
    val gatt = shadowOf(device).bluetoothGatts.single()
    val callback = shadowOf(gatt).gattCallback
    val characteristic = BluetoothGattCharacteristic(
        UUID.fromString(config.characteristicUUID),
        BluetoothGattCharacteristic.PROPERTY_READ or BluetoothGattCharacteristic.PROPERTY_WRITE,
        BluetoothGattCharacteristic.PERMISSION_READ or BluetoothGattCharacteristic.PERMISSION_WRITE,
    )
    shadowOf(gatt).addDiscoverableService(
        BluetoothGattService(UUID.fromString(config.serviceUUID), BluetoothGattService.SERVICE_TYPE_PRIMARY)
            .apply { addCharacteristic(characteristic) }
    )
    callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED)
    shadowOf(Looper.getMainLooper()).idle()
    callback.onServicesDiscovered(gatt, BluetoothGatt.GATT_SUCCESS)
    callback.onCharacteristicRead(gatt, characteristic, order.toString().toByteArray(), BluetoothGatt.GATT_SUCCESS)
    return gatt
}
