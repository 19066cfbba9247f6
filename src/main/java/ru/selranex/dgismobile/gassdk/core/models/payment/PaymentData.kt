/*
 * Serializable payment type with an optional card identifier.
 */
package ru.selranex.dgismobile.gassdk.core.models.payment

import kotlinx.serialization.Serializable

@Serializable
data class PaymentData(
    val type: PaymentType,
    val idCard: String?,
)
