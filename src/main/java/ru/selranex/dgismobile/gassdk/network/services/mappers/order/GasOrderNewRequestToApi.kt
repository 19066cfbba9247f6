/*
 * Builds the DTO for creating a new order. Ids are copied, request and payment are handed to their
 * own mappers, and the optional client block is mapped through GasOrderRequestClientToApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderNewRequest
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderNewRequestApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.PaymentOrderRequestToApi

object GasOrderNewRequestToApi : Mapper<GasOrderNewRequest, GasOrderNewRequestApi> {

    override fun map(from: GasOrderNewRequest) = GasOrderNewRequestApi(
        stationId = from.stationId,
        columnId = from.columnId,
        fuelId = from.fuelId,
        request = GasOrderRequestToApi.map(from.request),
        payment = PaymentOrderRequestToApi.map(from.payment),
        client = from.client?.let {
            GasOrderRequestClientToApi.map(it)
        },
    )
}
