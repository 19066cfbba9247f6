/*
 * The three outcomes a payment can end with: JSON payment data, a cancellation, or a failure
 * carrying its cause.
 */
package ru.selranex.dgismobile.gassdk.ui.googlepay

sealed interface GooglePayResult {
    data class Success(val data: String) : GooglePayResult
    object Canceled : GooglePayResult
    data class Failed(val error: Throwable) : GooglePayResult
}
