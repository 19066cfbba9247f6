/*
 * Client data sent with an order: an optional email and a required app instance identifier.
 */
package ru.selranex.dgismobile.gassdk.network.services.dto.order

import kotlinx.serialization.Serializable

@Serializable
class GasOrderRequestClientApi(
    val email: String?,
    val appInstanceId: String,
)
