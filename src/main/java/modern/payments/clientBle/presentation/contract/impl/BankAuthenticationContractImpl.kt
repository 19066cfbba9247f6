/*
 * Keeps bank authorization status as a single flag: startBankAuthorization clears it, while
 * finishing, finishing with reset, or cancelling all set it again.
 */
package modern.payments.clientBle.presentation.contract.impl

import modern.payments.clientBle.presentation.contract.BankAuthenticationContract

internal class BankAuthenticationContractImpl : BankAuthenticationContract {
    /**
     * Starts true, so nothing counts as pending until startBankAuthorization runs.
     */
    override var isBankAuthorizationFinished: Boolean = true
        private set

    override fun startBankAuthorization() {
        isBankAuthorizationFinished = false
    }

    override fun finishBankAuthorization() {
        isBankAuthorizationFinished = true
    }

    override fun finishBankAuthorizationAndResetSdkState() {
        isBankAuthorizationFinished = true
    }

    override fun cancelBankAuthorization() {
        isBankAuthorizationFinished = true
    }

}
