/*
 * Either a Success holding data or a Failure holding a Throwable, covariant in T.
 */
package modern.payments.clientBle.domain.util

sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()
    data class Failure<out T>(val exception: Throwable) : Result<T>()
}
