/*
 * Converts an API order error into the core OrderError. The raw code is resolved to an
 * OrderErrorType through OrderErrorType.find, and the message text is kept unchanged.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.OrderError
import ru.selranex.dgismobile.gassdk.core.models.order.OrderErrorType
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.OrderErrorApi

object OrderErrorFromApi : Mapper<OrderErrorApi, OrderError> {

    override fun map(from: OrderErrorApi) = OrderError(
        type = OrderErrorType.find(from.code),
        message = from.message
    )

}
