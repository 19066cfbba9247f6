/*
 * Maps a short order summary DTO to the core model, reusing the dates, request and fact mappers
 * that the full order mapping also relies on.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderShort
import ru.selranex.dgismobile.gassdk.core.models.order.OrderStage
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderShortApi

object GasOrderShortFromApi :
    Mapper<GasOrderShortApi, GasOrderShort> {

    override fun map(from: GasOrderShortApi) = GasOrderShort(
        id = from.id,
        stage = OrderStage.find(from.stage),
        dates = OrderDatesFromApi.map(from.dates),
        request = GasOrderRequestFromApi.map(from.request),
        fact = from.fact?.let { GasOrderFactFromApi.map(it) },
    )
}
