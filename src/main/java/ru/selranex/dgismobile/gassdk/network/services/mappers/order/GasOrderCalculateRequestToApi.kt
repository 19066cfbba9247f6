/*
 * Builds the calculation request DTO from the core request. Station, column and fuel ids are
 * copied, the amount request goes through GasOrderRequestToApi, and the payment variant goes
 * through GasOrderCalculatePaymentRequestFromApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateRequest
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderCalculateRequestApi

object GasOrderCalculateRequestToApi :
    Mapper<GasOrderCalculateRequest, GasOrderCalculateRequestApi> {

    override fun map(from: GasOrderCalculateRequest) = GasOrderCalculateRequestApi(
        stationId = from.stationId,
        columnId = from.columnId,
        fuelId = from.fuelId,
        request = GasOrderRequestToApi.map(from.request),
        payment = GasOrderCalculatePaymentRequestFromApi.map(from.paymentVariant),
    )
}
