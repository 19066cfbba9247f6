package modern.payments.ble.data.manager

import android.annotation.SuppressLint
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothProfile
import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.api.model.BleTerminalModel
import modern.payments.ble.data.CoroutineDispatchers
import modern.payments.ble.domain.TerminalRepository
import modern.payments.ble.domain.model.GATTState
import modern.payments.ble.domain.model.Initialized
import modern.payments.ble.domain.wrapper.BuildWrapper
import modern.payments.ble.domain.wrapper.HandlerWrapper
import modern.payments.ble.logging.logDebug
import modern.payments.ble.manager.GattManager
import modern.payments.ble.manager.ScanResultManager

/**
 * GATT client of the terminal link. Once connected it discovers the terminal's service and reads
 * the data characteristic; the link counts as Connected when that data has arrived. Payment parts
 * are written to the same characteristic.
 */
@SuppressLint("MissingPermission")
internal class GattManagerImpl(
    val context: Context,
    private val terminalRepository: TerminalRepository,
    private val bleInitConfig: BleInitConfig,
    val bleScanResultManager: ScanResultManager,
    private val bluetoothHelper: HandlerWrapper,
    private val buildWrapper: BuildWrapper,
    private val scope: CoroutineScope,
    private val dispatchers: CoroutineDispatchers,
) : BluetoothGattCallback(), GattManager {

    @Volatile
    var gatt: BluetoothGatt? = null

    val state = MutableStateFlow<GATTState>(Initialized)

    private val serviceUuid: UUID get() = UUID.fromString(bleInitConfig.serviceUUID)
    private val characteristicUuid: UUID get() = UUID.fromString(bleInitConfig.characteristicUUID)

    override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
        logDebug("onConnectionStateChange status=$status newState=$newState")
        when {
            newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS ->
                bluetoothHelper.post { gatt.discoverServices() }
            newState == BluetoothProfile.STATE_DISCONNECTED && status == BluetoothGatt.GATT_SUCCESS ->
                state.value = GATTState.Disconnected
            newState == BluetoothProfile.STATE_DISCONNECTED ->
                state.value = GATTState.Error.ConnectionResetByServer()
            else -> Unit
        }
    }

    override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
        val characteristic = gatt.getService(serviceUuid)?.getCharacteristic(characteristicUuid)
        if (status != BluetoothGatt.GATT_SUCCESS || characteristic == null) {
            state.value = GATTState.Error.Unexcepted("Terminal service was not found, status $status")
            return
        }
        bluetoothHelper.post { gatt.readCharacteristic(characteristic) }
    }

    override fun onCharacteristicRead(
        gatt: BluetoothGatt,
        characteristic: BluetoothGattCharacteristic,
        value: ByteArray,
        status: Int,
    ) {
        if (status != BluetoothGatt.GATT_SUCCESS) {
            state.value = GATTState.Error.Unexcepted("Terminal data read failed, status $status")
            return
        }
        terminalRepository.onTerminalDataReceived(value)
        state.value = GATTState.Connected(BleTerminalModel(gatt.device.name, gatt.device.address))
    }

    @Deprecated("Used before Android 13")
    override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        @Suppress("DEPRECATION")
        onCharacteristicRead(gatt, characteristic, characteristic.value ?: ByteArray(0), status)
    }

    override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
        if (status == BluetoothGatt.GATT_SUCCESS) terminalRepository.onPartWritten()
        else state.value = GATTState.Error.Unexcepted("Payment part write failed, status $status")
    }

    /**
     * Writes one payment part to the terminal's data characteristic.
     */
    fun writeInCharact(data: ByteArray) {
        val gatt = gatt ?: return
        val characteristic = gatt.getService(serviceUuid)?.getCharacteristic(characteristicUuid) ?: return
        bluetoothHelper.post {
            if (buildWrapper.getVersion() >= buildWrapper.getVersionCode(BuildWrapper.VersionName.TIRAMISU)) {
                gatt.writeCharacteristic(characteristic, data, BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT)
            } else {
                @Suppress("DEPRECATION")
                characteristic.value = data
                @Suppress("DEPRECATION")
                gatt.writeCharacteristic(characteristic)
            }
        }
    }
}
