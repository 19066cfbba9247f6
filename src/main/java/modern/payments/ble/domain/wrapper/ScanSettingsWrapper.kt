/*
 * Abstracts creating the BLE scan filter from a service UUID and the init config, and creating the
 * scan settings used alongside it.
 */
package modern.payments.ble.domain.wrapper

import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import java.util.UUID
import modern.payments.ble.api.model.BleInitConfig

internal interface ScanSettingsWrapper {
    fun createScanFilterBuilder(serviceUUID: UUID, bleInitConfig: BleInitConfig): ScanFilter
    fun createScanSettingsBuilder(): ScanSettings
}
