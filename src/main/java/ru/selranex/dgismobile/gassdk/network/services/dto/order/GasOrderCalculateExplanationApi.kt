/*
 * Serializable data holder explaining an order calculation: a type, litres, and current and
 * original amount and fuel price, each a PriceApi.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PriceApi

@Serializable
class GasOrderCalculateExplanationApi(
    val type: String,
    val amount: PriceApi,
    val litres: Double,
    val fuelPrice: PriceApi,
    val originalAmount: PriceApi,
    val originalFuelPrice: PriceApi
)
