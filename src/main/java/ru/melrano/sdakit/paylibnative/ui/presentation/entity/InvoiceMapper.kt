package ru.melrano.sdakit.paylibnative.ui.presentation.entity

import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay

/**
 * Reads the payment the screens start with from the invoice: its first payment way.
 */
internal object InvoiceMapper {

    fun toPaymentInfo(invoice: Invoice): PaymentWay? = invoice.paymentWays.firstOrNull()
}
