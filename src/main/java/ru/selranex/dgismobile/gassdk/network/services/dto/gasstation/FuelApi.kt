/*
 * Holds one fuel decoded from network JSON, with its price nested as a PriceApi object.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.gasstation

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.network.services.dto.payment.PriceApi

@Serializable
class FuelApi(
    val id: String,
    val name: String,
    val price: PriceApi,
    val shortName: String,
    val subtitle: String? = null,
)
