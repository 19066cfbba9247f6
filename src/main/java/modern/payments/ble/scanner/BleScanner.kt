package modern.payments.ble.scanner

import android.annotation.SuppressLint
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.os.Handler
import android.os.Looper

/**
 * Posts scan starts on the main thread; removing the handler's callbacks drops a start that has
 * not run yet.
 */
internal class ScanScheduler(val handler: Handler = Handler(Looper.getMainLooper()))

@SuppressLint("MissingPermission")
internal class BleScanner(val leScanner: BluetoothLeScanner) {

    val scheduler = ScanScheduler()

    fun start(filters: List<ScanFilter>, settings: ScanSettings, callback: ScanCallback) {
        scheduler.handler.post {
            leScanner.startScan(filters, settings, callback)
        }
    }
}
