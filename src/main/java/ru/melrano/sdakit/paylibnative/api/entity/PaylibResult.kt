package ru.melrano.sdakit.paylibnative.api.entity

/**
 * Paylib result
 *
 * @property [invoiceId] unique identifier of payment in paylib
 * @property [finishCode] Paylib payment processing result
 */
public data class PaylibResult(
    val invoiceId: String?,
    val finishCode: PaylibFinishCode?
)
