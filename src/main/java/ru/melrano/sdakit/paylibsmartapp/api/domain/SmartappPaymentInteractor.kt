package ru.melrano.sdakit.paylibsmartapp.api.domain

import androidx.annotation.Keep

import ru.melrano.sdakit.paylibnative.api.entity.FinishReason

import io.reactivex.Observable

/**
 * A SmartappPaymentInteractor interface that defines interaction with the payment system.
 *
 * The interface provides methods for receiving payment events.
 */
@Keep
interface SmartappPaymentInteractor {
    /**
     * Returns a stream that emits [PurchaseInfo] events
     * when a payment is completed.
     */
    fun observePaymentFinishedEvents(): Observable<PurchaseInfo>

    /**
     * Gets the [FinishReason] of the payment and the [invoiceId].
     *
     * Handles the payment completion based on [FinishReason] and [invoiceId].
     */
    fun onFinishReasonReceived(finishReason: FinishReason, invoiceId: String?)

    /**
     * Gets the [invoiceId] received for creating the [purchaseId] for the purchase.
     */
    fun onInvoiceIdReceived(invoiceId: String?, purchaseId: String?)
}
