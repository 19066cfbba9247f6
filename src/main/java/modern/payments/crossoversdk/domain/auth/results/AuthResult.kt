package modern.payments.crossoversdk.domain.auth.results

import modern.payments.clientBle.domain.auth.AuthReason

/**
 * Результат авторизации: данные авторизации, причина, успех и текст ошибки
 */
interface AuthResult<out T> {
    val authData: T?
    val authReason: AuthReason?
    val isAuthSuccess: Boolean
    val error: String?
}
