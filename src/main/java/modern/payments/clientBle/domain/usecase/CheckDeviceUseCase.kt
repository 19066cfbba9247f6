/*
 * Wraps the fingerprint interactor's initial device check in a Result, so callers get either
 * Success with its Boolean or a Failure carrying BleSdkError.Unexpected.
 */
package modern.payments.clientBle.domain.usecase

import zone.bi.mobile.fingerprint.api.FingerprintException

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.bizone.SecurityFingerprintInteractor
import modern.payments.clientBle.domain.util.Result
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

class CheckDeviceUseCase(
    private val fingerprintInteractor: SecurityFingerprintInteractor,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    /**
     * Runs on defaultDispatcher. Only FingerprintException becomes a Failure. Any other
     * exception, including cancellation, propagates to the caller.
     */
    suspend operator fun invoke(): Result<Boolean> = withContext(defaultDispatcher) {
        try {
            // The Boolean from initialDeviceCheck is passed through unchanged; this use case does
            // not interpret true or false.
            val securityFingerprint = fingerprintInteractor.initialDeviceCheck()
            Result.Success(securityFingerprint)
        } catch (e: FingerprintException) {
            // The error is logged at ERROR priority before conversion, so it is recorded even
            // though the caller only sees a Result.
            LoggerFacade.log("CheckDeviceUseCase catch error: $e", priority = Priority.ERROR)
            Result.Failure(BleSdkError.Unexpected(e))
        }
    }
}
