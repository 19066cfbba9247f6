/*
 * Reads an order request DTO back into the core model, reversing GasOrderRequestToApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequestType
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderRequestApi

object GasOrderRequestFromApi :
    Mapper<GasOrderRequestApi, GasOrderRequest> {

    override fun map(from: GasOrderRequestApi) = GasOrderRequest(
        type = GasOrderRequestType.find(from.type),
        amount = from.amount,
    )
}
