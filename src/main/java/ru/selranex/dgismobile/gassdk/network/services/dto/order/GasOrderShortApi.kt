/*
 * Serializable short order record with id, stage, dates and request all required; fact defaults to
 * null, so input without it still decodes.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class GasOrderShortApi(
    val id: String,
    val stage: String,
    val dates: OrderDatesApi,
    val request: GasOrderRequestApi,
    val fact: GasOrderFactApi? = null,
)
