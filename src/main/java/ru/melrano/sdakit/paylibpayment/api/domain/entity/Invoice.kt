package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * Invoice as the backend describes it.
 *
 * @property amount Amount in minor units.
 */
data class Invoice(
    val invoiceId: String,
    val status: PaymentStatus,
    val amount: Long,
    val currency: String,
    val purpose: String,
    val paymentWays: List<PaymentWay>,
)
