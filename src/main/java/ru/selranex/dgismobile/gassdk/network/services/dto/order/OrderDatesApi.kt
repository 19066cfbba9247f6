/*
 * Serializable order timestamps as Long values; userCanceledAt defaults to null when absent.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class OrderDatesApi(
    val createdAt: Long,
    val userCanceledAt: Long? = null
)
