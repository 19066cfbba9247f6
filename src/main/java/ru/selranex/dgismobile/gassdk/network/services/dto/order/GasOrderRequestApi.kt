/*
 * Order type and amount; the default 0.0 amount is left out of JSON unless encodeDefaults is
 * enabled.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class GasOrderRequestApi(
    val type: String,
    val amount: Double = 0.0,
)
