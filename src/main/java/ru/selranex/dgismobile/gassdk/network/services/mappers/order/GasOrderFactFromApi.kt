/*
 * Maps an order's fact DTO into the core model, copying litres and amount without change.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderFact
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderFactApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.PriceFromApi

object GasOrderFactFromApi :
    Mapper<GasOrderFactApi, GasOrderFact> {

    override fun map(from: GasOrderFactApi) = GasOrderFact(
        litres = from.litres,
        amount = from.amount,
        price = PriceFromApi.map(from.fuelPrice),
    )
}
