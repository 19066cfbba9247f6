package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * One part of a payment paid by loyalty points.
 *
 * @property code Code of the loyalty service.
 * @property amount Amount of the part, in minor units.
 */
data class PaymentOperation(
    val code: String,
    val amount: Long,
)
