package ru.melrano.sdakit.paylibsmartapp.api.domain

import ru.melrano.sdakit.paylibnative.api.entity.FinishReason

/**
 * A finished payment of a purchase a smart app started.
 *
 * @property invoiceId Invoice that was paid.
 * @property purchaseId The smart app's purchase the invoice was created for.
 * @property finishReason How the payment ended.
 */
data class PurchaseInfo(
    val invoiceId: String,
    val purchaseId: String,
    val finishReason: FinishReason,
)
