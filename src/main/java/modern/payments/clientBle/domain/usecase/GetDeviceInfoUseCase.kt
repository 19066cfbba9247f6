/*
 * Fetches the fingerprint interactor's report, escapes its line breaks and returns it as a Result.
 * The work runs on the injected dispatcher, which is Default unless the caller overrides it.
 */
package modern.payments.clientBle.domain.usecase

import zone.bi.mobile.fingerprint.api.FingerprintException

import kotlinx.coroutines.Dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.bizone.SecurityFingerprintInteractor
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.util.extension.escapeLineBreaks
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

/**
 * Use Case for retrieving device information.
 *
 */
class GetDeviceInfoUseCase(
    private val fingerprintInteractor: SecurityFingerprintInteractor,
    private val defaultDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    /**
     * Only FingerprintException is turned into a Failure. Other exceptions, including
     * cancellation, propagate out of withContext.
     */
    suspend operator fun invoke(): Result<String> = withContext(defaultDispatcher) {
        try {
            // Success carries the escaped report, not the raw text returned by getBizoneReport.
            val securityFingerprint = fingerprintInteractor.getBizoneReport().escapeLineBreaks()
            Result.Success(securityFingerprint)
        } catch (e: FingerprintException) {
            // The error is logged at ERROR priority, so the exception text is recorded even though
            // callers receive only the Failure.
            LoggerFacade.log("GetDeviceInfoUseCase catch error: $e", priority = Priority.ERROR)
            Result.Failure(BleSdkError.Unexpected(e))
        }
    }
}
