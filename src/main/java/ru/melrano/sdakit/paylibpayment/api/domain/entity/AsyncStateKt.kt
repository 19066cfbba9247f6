/*
 * Helpers that read or transform an AsyncState, changing only Content and passing every other
 * state through unchanged.
 */
@file:JvmName("AsyncStateKt")

package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * The exhaustive when returns non-Content states as they are, which type-checks because they are
 * AsyncState<Nothing>.
 */
fun <T, R : Any> AsyncState<T>.mapContent(mapper: (T) -> R): AsyncState<R> {
    return when (this) {
        is AsyncState.Content -> AsyncState.Content(mapper(this.content))
        is AsyncState.None -> this
        is AsyncState.Loading -> this
        is AsyncState.Error -> this
    }
}

fun <T> AsyncState<T>.asContentOrNull(): T? {
    return if (this is AsyncState.Content) this.content else null
}

/**
 * This also returns null for an Error whose error is null.
 */
fun <T> AsyncState<T>.asErrorOrNull(): Throwable? {
    return if (this is AsyncState.Error) this.error else null
}

/**
 * Replaces any content with Unit, so Content(card) becomes Content(Unit).
 */
fun <T> AsyncState<T>.mapUnit(): AsyncState<Unit> {
    return when (this) {
        is AsyncState.Content -> AsyncState.Content(this.content.let { })
        is AsyncState.None -> this
        is AsyncState.Loading -> this
        is AsyncState.Error -> this
    }
}
