package ru.melrano.sdakit.paylibpayment.api.domain.entity

/**
 * The last known state of the current invoice's payment.
 */
data class FinalPaymentState(
    val invoiceId: String?,
    val status: PaymentStatus?,
    val error: Throwable? = null,
)
