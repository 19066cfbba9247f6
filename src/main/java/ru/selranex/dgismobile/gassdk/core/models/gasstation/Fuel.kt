/*
 * Serializable fuel entry with its price and names; subTitle may be omitted and defaults to null.
 */
package ru.selranex.dgismobile.gassdk.core.models.gasstation

import kotlinx.serialization.Serializable
import ru.selranex.dgismobile.gassdk.core.models.payment.Price

@Serializable
data class Fuel(
    val id: String,
    val name: String,
    val price: Price,
    val shortName: String,
    val subTitle: String? = null,
)
