package ru.selranex.dgismobile.gassdk.core.utils.extensions

import ru.selranex.dgismobile.gassdk.core.utils.extensions.Result

/**
 * crossinline lets the suspending block run inside the lambda passed to Result.of.
 */
suspend inline fun<T> resultOf(crossinline block: suspend () -> T): Result<T> {
    return Result.of { block() }
}
