package modern.payments.ble.bluetooth

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.MutableStateFlow
import modern.payments.ble.api.model.BleBluetoothState

/**
 * Follows the adapter state through ACTION_STATE_CHANGED from construction until the receiver is
 * unregistered.
 */
internal class BluetoothAvailableManager(val context: Context) {

    val bluetoothManager: BluetoothManager =
        context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager

    /**
     * Runtime permissions the scan and the GATT link need on this Android version.
     */
    val permissions: List<String> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
    } else {
        listOf(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    val bluetoothState = MutableStateFlow(currentState())

    val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            bluetoothState.value = when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                BluetoothAdapter.STATE_ON -> BleBluetoothState.Enabled
                BluetoothAdapter.STATE_OFF -> BleBluetoothState.Disabled
                else -> bluetoothState.value
            }
        }
    }

    init {
        ContextCompat.registerReceiver(
            context,
            receiver,
            IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED),
            ContextCompat.RECEIVER_EXPORTED,
        )
    }

    private fun currentState(): BleBluetoothState {
        val adapter = bluetoothManager.adapter ?: return BleBluetoothState.Unknown
        return if (adapter.isEnabled) BleBluetoothState.Enabled else BleBluetoothState.Disabled
    }
}
