/*
 * Serializable discount options holding a single nullable greenSpasibo flag, with no default
 * value.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
data class GasOrderDiscountsApi(
    val greenSpasibo: Boolean?,
)
