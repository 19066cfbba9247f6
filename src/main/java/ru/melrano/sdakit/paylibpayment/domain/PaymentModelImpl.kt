package ru.melrano.sdakit.paylibpayment.domain

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel
import ru.melrano.sdakit.paylibpayment.api.domain.entity.AsyncState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.DigitalPurchaseInfo
import ru.melrano.sdakit.paylibpayment.api.domain.entity.FinalPaymentState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentAction
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethod
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentOperation
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentStatus
import ru.melrano.sdakit.paylibpayment.domain.network.PaylibInvoiceNetworkClient

/**
 * The payment of one invoice at a time against the payments backend: details, cards, the user's
 * choice of payment method and its confirmation.
 */
class PaymentModelImpl(
    private val invoiceNetworkClient: PaylibInvoiceNetworkClient,
    private val dispatchers: CoroutineDispatchers,
    loggerFactory: LoggerFactory,
) : PaymentModel {

    private val logger = loggerFactory.get("PaymentModel")

    private val invoiceIdState = MutableStateFlow<String?>(null)
    private val invoiceState = MutableStateFlow<Invoice?>(null)
    private val cardsState = MutableStateFlow<List<Card>>(emptyList())
    private val selectedCardState = MutableStateFlow<Card?>(null)
    private val executedStatus = MutableSharedFlow<PaymentStatus>(replay = 1)

    @Volatile
    private var paymentMethod: PaymentMethod? = null

    @Volatile
    override var currentPaymentState: FinalPaymentState = FinalPaymentState(null, null)
        private set

    override val initialInvoiceId: Flow<String> = invoiceIdState.filterNotNull()

    override val invoiceDetails: Flow<Invoice> = invoiceState.filterNotNull()

    override val paymentStatusForExecutedInvoice: Flow<PaymentStatus> = executedStatus

    override val selectedCard: Flow<Card?> = selectedCardState

    override val cards: Flow<List<Card>> = cardsState

    override fun initializeInvoice(invoiceId: String) {
        logger.d { "invoice $invoiceId" }
        invoiceState.value = null
        cardsState.value = emptyList()
        selectedCardState.value = null
        paymentMethod = null
        executedStatus.resetReplayCache()
        currentPaymentState = FinalPaymentState(invoiceId, null)
        invoiceIdState.value = invoiceId
    }

    override fun selectCard(cardId: String) {
        val card = cardsState.value.firstOrNull { it.id == cardId } ?: return
        selectedCardState.value = card
        paymentMethod = PaymentMethod.ByCard(card)
    }

    override fun selectPayWithLoyalty(operations: List<PaymentOperation>) {
        paymentMethod = PaymentMethod.WithLoyalty(operations)
    }

    override fun selectViaSberPayLink(returnDeepLink: String) {
        paymentMethod = PaymentMethod.ViaSberPayLink(returnDeepLink)
    }

    override fun selectViaGooglePlay() {
        paymentMethod = PaymentMethod.ViaGooglePlay
    }

    override fun selectViaGPay(token: String) {
        paymentMethod = PaymentMethod.GPay(token)
    }

    override fun selectViaWebPaymentLink() {
        paymentMethod = PaymentMethod.Web
    }

    override fun fetchInvoiceDetails(forced: Boolean): Flow<AsyncState<Unit>> = asyncFlow {
        if (forced || invoiceState.value == null) {
            val details = invoiceNetworkClient.getInvoice(requireInvoiceId())
            cardsState.value = details.cards
            if (selectedCardState.value == null) {
                details.cards.firstOrNull()?.let { selectedCardState.value = it }
            }
            invoiceState.value = details.invoice
            currentPaymentState = FinalPaymentState(details.invoice.invoiceId, details.invoice.status)
            if (details.invoice.status == PaymentStatus.EXECUTED) {
                invoiceNetworkClient.getExecutedInvoiceStatus(details.invoice.invoiceId)?.let {
                    executedStatus.emit(it)
                }
            }
        }
    }

    override fun fetchAllInvoiceDetails(forced: Boolean): Flow<AsyncState<Unit>> = fetchInvoiceDetails(forced)

    override fun confirmPayment(): Flow<AsyncState<PaymentAction>> = asyncFlow {
        val method = paymentMethod
            ?: selectedCardState.value?.let { PaymentMethod.ByCard(it) }
            ?: throw IllegalStateException("No payment method selected")
        handleAction(invoiceNetworkClient.pay(requireInvoiceId(), method))
    }

    override fun checkDigitalPurchase(digitalPurchaseInfo: DigitalPurchaseInfo): Flow<AsyncState<PaymentAction>> =
        asyncFlow { handleAction(invoiceNetworkClient.checkDigitalPurchase(requireInvoiceId(), digitalPurchaseInfo)) }

    private fun handleAction(action: PaymentAction): PaymentAction {
        if (action is PaymentAction.StatusReceived) {
            currentPaymentState = FinalPaymentState(invoiceIdState.value, action.status)
        }
        return action
    }

    private fun requireInvoiceId(): String =
        invoiceIdState.value ?: throw IllegalStateException("Invoice is not initialized")

    private fun <T : Any> asyncFlow(block: suspend () -> T): Flow<AsyncState<T>> =
        flow<AsyncState<T>> {
            emit(AsyncState.Loading)
            emit(AsyncState.Content(block()))
        }.catch { error ->
            logger.e(error) { "payment call failed" }
            currentPaymentState = currentPaymentState.copy(error = error)
            emit(AsyncState.Error(error))
        }.flowOn(dispatchers.io)
}
