/*
 * Order outcomes form a closed set: success, cancellation, or an error with optional detail text.
 */
package modern.payments.crossoversdk.api

sealed interface COOrdersState : COState {
    data object Success : COOrdersState

    data class Error(
        val error: COError,
        val info: String? = null
    ) : COOrdersState

    data object Cancel : COOrdersState
}
