/*
 * A list of orders; pagination defaults to null when not given.
 */
package modern.payments.crossoversdk.data.network.model.response

data class OrderListDto(
    val orders: List<OrderDto>,
    val pagination: CatalogPagination? = null,
)
