package ru.selranex.dgismobile.gassdk.core.utils.extensions


/**
 * An Exception thrown by the block becomes a failed Result.
 */
suspend inline fun<T> resultOf(crossinline block: suspend () -> T): Result<T> {
    return try { Result.success(block()) } catch (e: Exception) { Result.error(e) }
}
