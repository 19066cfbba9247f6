/*
 * Writes the core order request into its DTO, sending the request type as its id and the amount
 * unchanged. GasOrderRequestFromApi reverses this with find.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderRequest
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderRequestApi

object GasOrderRequestToApi :
    Mapper<GasOrderRequest, GasOrderRequestApi> {

    override fun map(from: GasOrderRequest) = GasOrderRequestApi(
        type = from.type.id,
        amount = from.amount,
    )
}
