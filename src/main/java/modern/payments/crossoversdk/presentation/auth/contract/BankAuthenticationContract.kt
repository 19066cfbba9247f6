/*
 * Defines how a bank-app authorization is started, finished, cancelled and checked for completion.
 */
package modern.payments.crossoversdk.presentation.auth.contract

interface BankAuthenticationContract {
    fun startBankAppAuthorization()
    fun finishBankAppAuthorization()
    fun cancelBankAuthorization()
    fun isBankAppAuthorizationFinished(): Boolean
    fun finishBankAuthorizationAndResetSdkState()
}
