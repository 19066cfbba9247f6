/*
 * Assembles the full core GasOrder from its network DTO by handing each nested block to its own
 * mapper. Stage, flags, station and dates are always mapped. Fact, payment, error and cancellation
 * are mapped only when present and otherwise stay null.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrder
import ru.selranex.dgismobile.gassdk.core.models.order.OrderStage
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.PaymentFromApi

object GasOrderFromApi :
    Mapper<GasOrderApi, GasOrder> {

    override fun map(from: GasOrderApi) = GasOrder(
        id = from.id,
        stage = OrderStage.find(from.stage.stage),
        flags = OrderFlagsFromApi.map(from.flags),
        station = GasStationOrderFromApi.map(from.station),
        dates = OrderDatesFromApi.map(from.dates),
        fact = from.fact?.let { GasOrderFactFromApi.map(it) },
        payment = from.payment?.let { PaymentFromApi.map(it) },
        error = from.error?.let { OrderErrorFromApi.map(it) },
        cancellation = from.cancellation?.let { OrderCancellationFromApi.map(it) },
    )
}
