/*
 * Identifies the ordering client by app instance id, with email optional.
 */
package ru.selranex.dgismobile.gassdk.core.models.order

data class GasOrderRequestClient(
    val email: String?,
    val appInstanceId: String,
)
