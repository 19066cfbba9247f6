/*
 * Runs bank authorization for a fragment activity, preferring the bank mobile app and falling back
 * to the bank web (phone) flow. tryAuth picks the first authenticator that reports itself
 * available. The mobile-app path clears all saved auth data first and, on failure, moves on to the
 * web path if that path is available. The web path writes the bank and non-refresh flags to
 * AuthHandler before calling the web authenticator. Failures come back as a BankAuthResult with an
 * extended error message rather than being thrown.
 */
package modern.payments.clientBle.domain.usecase

import androidx.fragment.app.FragmentActivity

import modern.payments.clientBle.domain.auth.AuthHandler
import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.domain.model.request.GetAuthModelParams
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel
import modern.payments.clientBle.util.auth.authResultModels.BankAuthResult
import modern.payments.clientBle.util.auth.authenticators.BankMobileAppAuthenticator
import modern.payments.clientBle.util.auth.authenticators.BankWebAuthenticator
import modern.payments.clientBle.util.logging.LoggerFacade

class BankAuthUseCase(
    private val authHandler: AuthHandler,
    private val bankMobileAppAuthenticator: BankMobileAppAuthenticator,
    private val bankWebAuthenticator: BankWebAuthenticator
) {

    private suspend fun runBankPhoneAuthorization(
        fragmentActivity: FragmentActivity,
        reason: AuthReason
    ): BankAuthResult<SidAuthResultModel> {
        // These flags are written before the web attempt, so they stay set whether or not that
        // attempt succeeds.
        authHandler.saveAuthByBankFlag()
        authHandler.saveAuthByRefreshFlag(false)

        val result = bankWebAuthenticator.tryAuth<SidAuthResultModel>(fragmentActivity, reason)
        return if (result.isAuthSuccess) {
            result
        } else {
            LoggerFacade.log("BankUnauthorized from BankPhoneAuthorization")
            // All other fields are kept and only the error is prefixed, e.g. "timeout" becomes
            // "BankUnauthorized from BankPhoneAuthorization timeout".
            result.copy(error = "BankUnauthorized from BankPhoneAuthorization ${result.error}")
        }
    }

    private suspend fun runMobileAppAuthorization(
        fragmentActivity: FragmentActivity,
        reason: AuthReason,
    ): BankAuthResult<SidAuthResultModel> {
        // Every saved auth mode is wiped before the app attempt; if the web fallback below runs,
        // it then sets its own flags.
        authHandler.clearAuthSavedData(authDataMode = AuthHandler.AuthDataMode.ALL)
        val result = bankMobileAppAuthenticator.tryAuth<SidAuthResultModel>(fragmentActivity, reason)
        return if (result.isAuthSuccess) {
            result
        } else if (bankWebAuthenticator.isAuthAvailable(fragmentActivity).not()) {
            // With no fallback left, the app error only gets a suffix, e.g. "denied" becomes
            // "denied(phone auth is unavailable)".
            result.copy(error = "${result.error}(phone auth is unavailable)")
        } else {
            LoggerFacade.log("Start web bank auth after error ${result.error}...")
            runBankPhoneAuthorization(fragmentActivity, reason)
        }
    }

    suspend fun tryAuth(
        activity: FragmentActivity,
        reason: AuthReason,
    ): BankAuthResult<SidAuthResultModel> = if (bankMobileAppAuthenticator.isAuthAvailable(activity)) {
        LoggerFacade.log("Start mobile bank auth...")
        runMobileAppAuthorization(activity, reason)
    } else if (bankWebAuthenticator.isAuthAvailable(activity)) {
        LoggerFacade.log("Start web bank auth...")
        runBankPhoneAuthorization(activity, reason)
    } else {
        // Neither method is available, so nothing is attempted. The result reports APP as the
        // method, with isAuthSuccess false.
        BankAuthResult(
            null,
            error = "bank app auth and phone auth are both unavailable",
            isAuthSuccess = false,
            authReason = reason,
            authMethod = GetAuthModelParams.AuthMethod.APP
        )
    }
}
