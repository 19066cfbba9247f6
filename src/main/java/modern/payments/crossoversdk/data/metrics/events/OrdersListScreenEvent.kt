/*
 * Hooks for the orders list, tagged with an OrdersSource when shown or tapped and an
 * OrdersListCloseType when closed.
 */
package modern.payments.crossoversdk.data.metrics.events

import modern.payments.crossoversdk.data.metrics.model.OrdersListCloseType
import modern.payments.crossoversdk.data.metrics.model.OrdersSource

interface OrdersListScreenEvent {
    /**
     * errorString is nullable with no default.
     */
    fun ordersShown(source: OrdersSource, errorString: String?)
    fun ordersClosed(type: OrdersListCloseType)
    fun ordersTapped(source: OrdersSource)
}
