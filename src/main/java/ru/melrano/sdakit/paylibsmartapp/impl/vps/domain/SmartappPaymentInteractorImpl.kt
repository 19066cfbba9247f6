package ru.melrano.sdakit.paylibsmartapp.impl.vps.domain

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibnative.api.entity.FinishReason
import ru.melrano.sdakit.paylibsmartapp.api.domain.PurchaseInfo
import ru.melrano.sdakit.paylibsmartapp.api.domain.SmartappPaymentInteractor

/**
 * Pairs each invoice a smart app asked to pay with the smart app's purchase and tells the
 * observers when the payment of such an invoice has finished. Invoices no smart app started are
 * passed over.
 */
class SmartappPaymentInteractorImpl(
    loggerFactory: LoggerFactory,
) : SmartappPaymentInteractor {

    private val logger = loggerFactory.get("SmartappPaymentInteractor")

    private val purchases = ConcurrentHashMap<String, String>()

    private val finished = PublishSubject.create<PurchaseInfo>()

    override fun observePaymentFinishedEvents(): Observable<PurchaseInfo> = finished

    override fun onInvoiceIdReceived(invoiceId: String?, purchaseId: String?) {
        if (invoiceId == null || purchaseId == null) {
            logger.w { "invoice $invoiceId without purchase $purchaseId" }
            return
        }
        purchases[invoiceId] = purchaseId
    }

    override fun onFinishReasonReceived(finishReason: FinishReason, invoiceId: String?) {
        val purchaseId = invoiceId?.let { purchases.remove(it) } ?: return
        logger.d { "payment of $invoiceId finished: $finishReason" }
        finished.onNext(PurchaseInfo(invoiceId, purchaseId, finishReason))
    }
}
