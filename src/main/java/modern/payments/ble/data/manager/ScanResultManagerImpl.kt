package modern.payments.ble.data.manager

import android.annotation.SuppressLint
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import modern.payments.ble.api.model.BleInitConfig
import modern.payments.ble.data.CoroutineDispatchers
import modern.payments.ble.domain.model.BleDevice
import modern.payments.ble.domain.wrapper.SystemClockWrapper
import modern.payments.ble.event.InternalState
import modern.payments.ble.exception.ScanStartTooFrequentlyException
import modern.payments.ble.exception.ScanUnsupportedException
import modern.payments.ble.exception.UnexpectedBleException
import modern.payments.ble.filter.KalmanFilter
import modern.payments.ble.manager.BlackListManager
import modern.payments.ble.manager.ScanResultManager
import modern.payments.ble.manager.TerminalAvailability
import modern.payments.ble.reaction.defaultReaction
import modern.payments.ble.scan.ScanConfig

/**
 * Scan callback of the SDK. Smooths each terminal's RSSI, reports whether a terminal is within the
 * detection radius, and reports TerminalFound once a terminal that is not blacklisted comes near
 * enough to connect while a scan is active.
 */
@SuppressLint("MissingPermission")
internal class ScanResultManagerImpl(
    private val scope: CoroutineScope,
    private val bleInitConfig: BleInitConfig,
    private val dispatchers: CoroutineDispatchers,
    private val scanConfig: ScanConfig,
    private val systemClockWrapper: SystemClockWrapper,
    private val blackListManager: BlackListManager,
    private val isScanActive: MutableStateFlow<Boolean>,
) : ScanCallback(), ScanResultManager {

    /**
     * Terminals near enough to connect, by address.
     */
    val terminals: MutableMap<String, BleDevice> = ConcurrentHashMap()

    private val seen: MutableMap<String, BleDevice> = ConcurrentHashMap()

    val terminalAvailabilityState = MutableStateFlow(TerminalAvailability.NotStarted)

    private val _state = MutableSharedFlow<InternalState>(extraBufferCapacity = 8)
    val state: SharedFlow<InternalState> = _state

    @Volatile
    private var lastScanStartingTime: Long? = null

    fun setLastScanStartingTime(time: Long?) {
        lastScanStartingTime = time ?: systemClockWrapper.elapsedRealtime()
    }

    override fun onScanResult(callbackType: Int, result: ScanResult) {
        val address = result.device.address ?: return
        val model = result.scanRecord?.deviceName ?: result.device.name
        val device = seen.getOrPut(address) {
            val filter = bleInitConfig.kalmanFilter
            BleDevice(
                rssi = MutableStateFlow(result.rssi.toFloat()),
                device = result.device,
                kalmanFilter = KalmanFilter(
                    filter?.processNoise ?: DEFAULT_PROCESS_NOISE,
                    filter?.measurementNoise ?: DEFAULT_MEASUREMENT_NOISE,
                    filter?.initialError ?: DEFAULT_INITIAL_ERROR,
                ),
                model = model,
                deviceId = address,
                timeStamp = MutableStateFlow(systemClockWrapper.elapsedRealtime()),
            )
        }
        val rssi = device.kalmanFilter.filter(result.rssi.toFloat())
        device.rssi.value = rssi
        device.timeStamp.value = systemClockWrapper.elapsedRealtime()
        // A terminal unheard for longer than the timeout (in seconds) is gone: it no longer keeps
        // the availability, nor can it be picked for connecting.
        bleInitConfig.timeout?.let { timeout ->
            val stale = { it: BleDevice -> device.timeStamp.value - it.timeStamp.value > timeout * 1000L }
            seen.values.removeAll(stale)
            terminals.values.removeAll(stale)
        }

        terminalAvailabilityState.value =
            if (seen.values.any { it.rssi.value >= scanConfig.detectionRadius }) TerminalAvailability.Available
            else TerminalAvailability.Unavailable

        if (rssi >= scanConfig.connectRssi(model) && !blackListManager.isBlocked(address)) {
            terminals[address] = device
            if (isScanActive.value) {
                scope.launch(dispatchers.io) { _state.emit(InternalState.TerminalFound) }
            }
        } else {
            terminals.remove(address)
        }
    }

    override fun onScanFailed(errorCode: Int) {
        val exception = when (errorCode) {
            SCAN_FAILED_SCANNING_TOO_FREQUENTLY -> ScanStartTooFrequentlyException("Scan start is too frequent")
            SCAN_FAILED_FEATURE_UNSUPPORTED -> ScanUnsupportedException("Scan is not supported by this device")
            else -> UnexpectedBleException("Scan start failed with errorCode $errorCode")
        }
        isScanActive.value = false
        scope.launch(dispatchers.io) {
            _state.emit(InternalState.Error(exception, exception.defaultReaction()))
        }
    }

    private companion object {
        const val DEFAULT_PROCESS_NOISE = 0.008f
        const val DEFAULT_MEASUREMENT_NOISE = 4f
        const val DEFAULT_INITIAL_ERROR = 1f
    }
}
