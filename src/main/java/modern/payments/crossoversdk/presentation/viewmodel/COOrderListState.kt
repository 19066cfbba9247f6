/*
 * Immutable snapshot of the orders list screen: loading, content, empty message and error.
 */
package modern.payments.crossoversdk.presentation.viewmodel

data class COOrderListState(
    val loading: Boolean,
    val isContentVisible: Boolean,
    val isEmptyMessageVisible: Boolean,
    val error: ErrorMessage?
)
