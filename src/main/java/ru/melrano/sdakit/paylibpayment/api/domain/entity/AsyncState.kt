/*
 * Sealed result states for asynchronous work; None, Loading and Error carry Nothing, so they fit
 * any AsyncState type.
 */
package ru.melrano.sdakit.paylibpayment.api.domain.entity

sealed class AsyncState<out T> {

    object None : AsyncState<Nothing>()

    object Loading : AsyncState<Nothing>()

    data class Content<out T : Any>(
        val content: T
    ) : AsyncState<T>()

    data class Error(
        val error: Throwable?
    ) : AsyncState<Nothing>()
}
