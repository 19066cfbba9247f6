/*
 * Converts an order cancellation DTO into the core OrderCancellation model, carrying over only its
 * message field, unchanged.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.OrderCancellation
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.OrderCancellationApi

object OrderCancellationFromApi : Mapper<OrderCancellationApi, OrderCancellation> {

    override fun map(from: OrderCancellationApi) = OrderCancellation(
        message = from.message
    )

}
