/*
 * Handles scan results from BleImpl. A failed scan becomes a typed failure and is reported as a
 * ScanFailedEvent with a UI error. A started scan is stopped, and then the terminal is connected.
 */
package modern.payments.ble.api

import core.ScanFailure
import core.ScanNotSupported
import core.ScanResult
import core.ScanStartFailed
import core.ScanSuccess
import core.ScanTooFrequent
import errors.ErrorMapper
import events.ScanFailedEvent
import kotlinx.coroutines.flow.FlowCollector

internal class ObserveScanStateCollector(
    private val bleImpl: BleImpl
) : FlowCollector<ScanResult> {
    override suspend fun emit(value: ScanResult): Unit = with(bleImpl) {
        when (value) {
            is ScanFailure -> {
                val errorCode = value.errorCode
                // map the scan error code to a failure cause
                val throwable = when (errorCode) {
                    // For example, code 2 gives ScanTooFrequent and 4 gives ScanNotSupported,
                    // while 1 falls through to ScanStartFailed with 1 in its message.
                    2 -> ScanTooFrequent("Scan start is too frequently")
                    4 -> ScanNotSupported("Scan is not supported by this device")
                    else -> ScanStartFailed("scan start failed with errorCode $errorCode")
                }
                stateHandler.handle(
                    ScanFailedEvent(
                        throwable = throwable,
                        errorType = ErrorMapper.toUiError(throwable)
                    )
                )
            }

            is ScanSuccess -> {
                // A success that has not started is ignored; once the scan has started, it is
                // stopped before connecting.
                if (value.started) {
                    stopScan()
                    connectToTerminal()
                }
            }
        }
    }
}
