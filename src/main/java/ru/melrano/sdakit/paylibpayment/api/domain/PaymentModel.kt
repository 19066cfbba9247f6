/*
 * Declares the contract for payment state: the invoice id and details, the card list and selected
 * card, and the payment route the user picks. Most state is exposed as Flows for observers. Fetch,
 * confirm and digital-purchase checks return Flows of AsyncState, so callers watch Loading,
 * Content or Error rather than getting a direct value. The select methods return nothing, and
 * their effect can only be seen through the observed Flows.
 */
package ru.melrano.sdakit.paylibpayment.api.domain

import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.paylibpayment.api.domain.entity.AsyncState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.DigitalPurchaseInfo
import ru.melrano.sdakit.paylibpayment.api.domain.entity.FinalPaymentState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentAction
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentOperation
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentStatus

/**
 * Holds the invoice, the cards and the user's payment selection.
 */
interface PaymentModel {

    val initialInvoiceId: Flow<String>

    fun initializeInvoice(invoiceId: String)

    val invoiceDetails: Flow<Invoice>

    /**
     * Unlike its neighbours, this is read directly rather than collected as a Flow.
     */
    val currentPaymentState: FinalPaymentState

    val paymentStatusForExecutedInvoice: Flow<PaymentStatus>

    /**
     * The type is nullable, so collectors must handle a null card.
     */
    val selectedCard: Flow<Card?>

    val cards: Flow<List<Card>>

    fun selectCard(cardId: String)

    fun selectPayWithLoyalty(operations: List<PaymentOperation>)

    fun fetchInvoiceDetails(forced: Boolean): Flow<AsyncState<Unit>>

    /**
     * Here forced defaults to false, unlike in fetchInvoiceDetails, so callers may omit it.
     */
    fun fetchAllInvoiceDetails(forced: Boolean = false): Flow<AsyncState<Unit>>

    fun confirmPayment(): Flow<AsyncState<PaymentAction>>

    fun selectViaSberPayLink(returnDeepLink: String)

    fun selectViaGooglePlay()

    fun selectViaGPay(token: String)

    fun selectViaWebPaymentLink()

    fun checkDigitalPurchase(digitalPurchaseInfo: DigitalPurchaseInfo): Flow<AsyncState<PaymentAction>>
}
