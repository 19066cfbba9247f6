/*
 * Serializable result of an order calculation that pairs litres with price objects for the amount,
 * fuel price and original amount.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PriceApi

@Serializable
class GasOrderCalculateApi(
    val amount: PriceApi,
    val litres: Double,
    val fuelPrice: PriceApi,
    val originalAmount: PriceApi,
    val explanations: List<GasOrderCalculateExplanationApi>
)
