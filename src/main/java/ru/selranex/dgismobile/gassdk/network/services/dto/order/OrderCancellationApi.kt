/*
 * Serializable holder of one required message string; decoding fails without it.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class OrderCancellationApi(val message: String)
