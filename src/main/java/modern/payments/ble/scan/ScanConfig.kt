package modern.payments.ble.scan

import modern.payments.ble.api.model.BleInitConfig

/**
 * Scan thresholds taken from the init config.
 */
internal class ScanConfig(private val bleInitConfig: BleInitConfig) {

    /**
     * A terminal of a listed model is near at its own RSSI; others at targetRSSI.
     */
    fun connectRssi(model: String?): Float =
        bleInitConfig.terminalInfo?.firstOrNull { it.model.equals(model, ignoreCase = true) }?.rssi
            ?: bleInitConfig.targetRSSI

    /**
     * Within this RSSI a terminal counts as available, e.g. for boarding.
     */
    val detectionRadius: Float get() = bleInitConfig.detectionRadius ?: DEFAULT_DETECTION_RADIUS

    private companion object {
        const val DEFAULT_DETECTION_RADIUS = -90f
    }
}
