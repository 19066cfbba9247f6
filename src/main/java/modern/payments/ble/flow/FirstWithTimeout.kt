package modern.payments.ble.flow

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

/**
 * The first value matching [predicate]; when none comes within [timeoutMillis], the value current
 * at that moment.
 */
suspend fun <T> StateFlow<T>.firstWithTimeout(timeoutMillis: Long, predicate: (T) -> Boolean): T =
    withTimeoutOrNull(timeoutMillis) { first(predicate) } ?: value
