package modern.payments.clientBle.presentation.contract

/**
 * Интерфейс для работы с авторизацией в Банке.
 */
interface BankAuthenticationContract {

    /**
     * Флаг завершения авторизации в Банке
     */
    val isBankAuthorizationFinished: Boolean

    /**
     * Установка значения флага isBankAuthorizationFinished на false
     * из [startBankAuthorization]
     */
    fun startBankAuthorization()

    /**
     * Установка значения флага isBankAuthorizationFinished на true
     * из [finishBankAuthorization]
     */
    fun finishBankAuthorization()

    /**
     * In the implementation shown, this sets the flag to true, exactly as finishBankAuthorization
     * does.
     */
    fun finishBankAuthorizationAndResetSdkState()

    /**
     * Установка значения флага isBankAuthorizationFinished на true
     * из [cancelBankAuthorization]
     */
    fun cancelBankAuthorization()

}
