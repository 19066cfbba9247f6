/*
 * Events from the order list; the only case carries the order whose details should be shown.
 */
package modern.payments.crossoversdk.presentation.viewmodel

import modern.payments.crossoversdk.presentation.model.ShortOrder

sealed interface OrderListEvent {

    data class ShowOrderDetails internal constructor(val order: ShortOrder) : OrderListEvent
}
