/*
 * Serializable record pairing litres and amount, both Double, with a PriceApi fuel price; no field
 * has a default, so decoding needs all three.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PriceApi

@Serializable
class GasOrderFactApi(
    val litres: Double,
    val amount: Double,
    val fuelPrice: PriceApi,
)
