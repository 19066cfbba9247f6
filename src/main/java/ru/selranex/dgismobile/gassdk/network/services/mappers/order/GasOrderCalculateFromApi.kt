/*
 * Builds the core fuel order calculation result from the network response. Each money field runs
 * through PriceFromApi, and the explanations field is handed to
 * GasOrderCalculateExplanationFromApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.mappers.order

import ru.selranex.dgismobile.gassdk.core.models.order.GasOrderCalculate
import ru.selranex.dgismobile.gassdk.core.utils.mapping.Mapper
import ru.selranex.dgismobile.gassdk.network.services.dto.order.GasOrderCalculateApi
import ru.selranex.dgismobile.gassdk.network.services.mappers.payment.PriceFromApi

object GasOrderCalculateFromApi : Mapper<GasOrderCalculateApi, GasOrderCalculate> {

    override fun map(from: GasOrderCalculateApi) = GasOrderCalculate(
        finalPrice = PriceFromApi.map(from.amount),
        fuelPrice = PriceFromApi.map(from.fuelPrice),
        litres = from.litres,
        originalAmount = PriceFromApi.map(from.originalAmount),
        explanations = GasOrderCalculateExplanationFromApi.map(from.explanations),
    )
}
