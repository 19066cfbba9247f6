/*
 * View actions for the order list screen: loading, failure, a received list, a tapped order and a
 * back click.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.presentation.base.BaseViewModel
import modern.payments.crossoversdk.presentation.model.ShortOrder

sealed interface OrderListAction : BaseViewModel.ViewAction {

    data object Loading : OrderListAction
    data class Error(val throwable: Throwable) : OrderListAction
    /**
     * Carries only whether the received list is empty, not the orders themselves.
     */
    data class ListReceived(val isEmpty: Boolean) : OrderListAction
    data class ItemClicked(val order: ShortOrder) : OrderListAction
    data object BackClicked : OrderListAction
}
