/*
 * Runs the device security check on the given dispatcher, Dispatchers.IO by default, and reports
 * the parameters that did not pass to the entry-point metrics event. It turns the outcome into a
 * Result: Success when the device is secure, Failure otherwise. Any exception thrown along the way
 * also becomes a Failure instead of propagating.
 */
package modern.payments.crossoversdk.domain.usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import modern.payments.crossoversdk.bizone.SecurityFingerprintInteractor
import modern.payments.crossoversdk.data.metrics.events.EntryPointEvent
import modern.payments.clientBle.domain.util.Result

class CheckDeviceUseCase(
    private val fingerprintInteractor: SecurityFingerprintInteractor,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.IO,
    private val entryPointEvent: EntryPointEvent,
) {
    suspend operator fun invoke(): Result<Unit> = withContext(defaultDispatcher) {
        try {
            val result = fingerprintInteractor.initialDeviceCheck()
            val securityComponentIdList = result.notPassedParams
            // Reported before the secure check, so the list is sent for passing devices as well.
            entryPointEvent.sdkBizoneCompleted(securityComponentIdList.toString())

            if (!result.isSecure) {
                // Thrown only to be caught below and returned as Failure.
                throw IllegalArgumentException("Устройство НЕ соответствует требованиям для проведения оплаты")
            }
            Result.Success(Unit)
        } catch (e: Throwable) {
            Result.Failure(e)
        }
    }
}
