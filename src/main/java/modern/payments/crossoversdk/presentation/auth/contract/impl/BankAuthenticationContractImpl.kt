/*
 * Tracks bank-app authorization with a single flag that only starting clears; finishing,
 * cancelling and the reset variant all set it back to finished.
 */
package modern.payments.crossoversdk.presentation.auth.contract.impl

import modern.payments.crossoversdk.presentation.auth.contract.BankAuthenticationContract

internal class BankAuthenticationContractImpl : BankAuthenticationContract {
    /**
     * Starts true, so no authorization counts as pending before the first start call.
     */
    private var isBankAuthorizationFinished: Boolean = true

    override fun startBankAppAuthorization() {
        isBankAuthorizationFinished = false
    }

    override fun finishBankAppAuthorization() {
        isBankAuthorizationFinished = true
    }

    override fun cancelBankAuthorization() {
        isBankAuthorizationFinished = true
    }

    override fun isBankAppAuthorizationFinished(): Boolean {
        return isBankAuthorizationFinished
    }

    override fun finishBankAuthorizationAndResetSdkState() {
        isBankAuthorizationFinished = true
    }
}
