/*
 * Serializable pairing of an order id with its fuel, both required when decoding.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.gasstation.FuelApi

@Serializable
class GasStationOrderApi(
    val id: String,
    val fuel: FuelApi,
)
