package modern.payments.crossoversdk.domain.model

import modern.payments.clientBle.domain.util.Result

/**
 * Переводит [Result] SDK в [kotlin.Result]
 */
fun <T> Result<T>.toKotlinResult(): kotlin.Result<T> = when (this) {
    is Result.Success -> kotlin.Result.success(data)
    is Result.Failure -> kotlin.Result.failure(exception)
}
