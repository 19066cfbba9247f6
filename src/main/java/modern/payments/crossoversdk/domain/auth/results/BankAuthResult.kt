package modern.payments.crossoversdk.domain.auth.results

import modern.payments.clientBle.domain.auth.AuthReason
import modern.payments.clientBle.sidAuthorization.SidAuthResultModel

/**
 * Результат авторизации через банк; данные авторизации - ответ банка [sidAuth]
 */
data class BankAuthResult<T>(
    val errorMessage: String? = null,
    val sidAuth: SidAuthResultModel? = null,
    override val isAuthSuccess: Boolean,
    override val authReason: AuthReason? = null,
) : AuthResult<T> {

    @Suppress("UNCHECKED_CAST")
    override val authData: T?
        get() = sidAuth as T?

    override val error: String?
        get() = errorMessage
}
