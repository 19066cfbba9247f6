/*
 * Serializable price pairing a currency string with a Double amount; neither field has a default,
 * so both are required.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.payment

import kotlinx.serialization.Serializable

@Serializable
class PriceApi(
    val currency: String,
    val value: Double
)
