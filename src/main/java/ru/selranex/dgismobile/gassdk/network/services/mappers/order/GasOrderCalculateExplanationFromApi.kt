/*
 * Turns one calculation explanation entry from the network DTO into the core model. The type and
 * litres are copied as they are, while each of the four money fields goes through PriceFromApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculateExplanation
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderCalculateExplanationApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.PriceFromApi

object GasOrderCalculateExplanationFromApi :
    Mapper<GasOrderCalculateExplanationApi, GasOrderCalculateExplanation> {

    /**
     * The type is passed on as received, without the find lookup that the order stage and request
     * type mappers use.
     */
    override fun map(from: GasOrderCalculateExplanationApi) = GasOrderCalculateExplanation(
        type = from.type,
        amount = PriceFromApi.map(from.amount),
        litres = from.litres,
        fuelPrice = PriceFromApi.map(from.fuelPrice),
        originalAmount = PriceFromApi.map(from.originalAmount),
        originalFuelPrice = PriceFromApi.map(from.originalFuelPrice),
    )
}
