/*
 * Maps the API order flags DTO to the core OrderFlags model, carrying over only canBeCanceled,
 * unchanged.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.OrderFlags
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.OrderFlagsApi

object OrderFlagsFromApi : Mapper<OrderFlagsApi, OrderFlags> {

    override fun map(from: OrderFlagsApi) = OrderFlags(
        canBeCanceled = from.canBeCanceled
    )

}
