package ru.melrano.sdakit.paylibnative.ui.presentation.loading

import javax.inject.Inject
import kotlinx.coroutines.flow.first
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibdigital.api.domain.DigitalAvailability
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibnative.ui.presentation.BaseRouter
import ru.melrano.sdakit.paylibnative.ui.presentation.common.BaseViewModel
import ru.melrano.sdakit.paylibnative.ui.presentation.entity.InvoiceMapper
import ru.melrano.sdakit.paylibnative.ui.presentation.entity.ScreenArgs
import ru.melrano.sdakit.paylibnative.ui.widgets.gpay.GPayProvider
import ru.melrano.sdakit.paylibnative.ui.widgets.sberpay.SberPayProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel
import ru.melrano.sdakit.paylibpayment.api.domain.entity.AsyncState
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay.Type as PaymentType

/**
 * View model of the loading screen.
 *
 * Starts the payment for invoice arguments, waits for the invoice details and then
 * routes to the next screen, or emits a retryable or non-retryable error in the state.
 */
internal class LoadingViewModel @Inject constructor(
    private val model: PaymentModel,
    private val args: ScreenArgs,
    var router: BaseRouter,
    private val digitalAvailability: DigitalAvailability,
    private val paylibNativeFeatureFlags: PaylibNativeFeatureFlags,
    loggerFactory: LoggerFactory,
    private val gPayProvider: GPayProvider,
    private val sberPayProvider: SberPayProvider
) : BaseViewModel<LoadingState>() {

    private val log = loggerFactory.get("LoadingViewModel")

    override fun createInitialState() = LoadingState(LoadingStatus.LOADING, null)

    fun completePayment() {
        router.finish()
    }

    /**
     * For invoice arguments, starts the payment, refreshes the invoice details and
     * routes the observed invoice once they are loaded.
     */
    fun fetchInvoice() {
        logDebug("fetchInvoice() started...")
        // Any arguments other than invoice arguments do nothing, so the state stays LOADING.
        when (val receivedArgs = args) {
            is ScreenArgs.InvoiceArgs -> {

                // The payment is started before the card refresh is requested.
                model.initializeInvoice(receivedArgs.orderId)

                collectFlow(model.fetchInvoiceDetails(forced = true)) { result ->
                    when (result) {
                        is AsyncState.Content -> {
                            logDebug("fetchInvoice() fetchInvoiceDetails completed")
                            // The screen state is observed only after a successful refresh, and
                            // every state it emits is routed again.
                            collectFlow(model.invoiceDetails) {
                                routeInvoice(it)
                            }
                        }

                        is AsyncState.Error ->
                            showError(true, result.error)

                        else -> Unit
                    }
                }
            }

            else -> Unit
        }
    }

    // Writes a debug message only when the log mode is LOG_ALWAYS.
    private fun logDebug(message: String) {
        val logInternals = log.logInternals
        val tag = log.tag
        if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
            // Besides the core logger, the message is also written to the log repository under the
            // COMMON category.
            logInternals.coreLogger.d(logInternals.prepareTag(tag), message, null)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
        }
    }

    /**
     * The optional throwable is stored with the status; it is null when the cause is only a
     * missing or unsupported payment type.
     */
    private fun showError(canRetry: Boolean, unhandled: Throwable? = null) =
        reduceState {
            withError(
                if (canRetry) LoadingStatus.CAN_RETRY_ERROR
                else LoadingStatus.CAN_NOT_RETRY_ERROR,
                unhandled
            )
        }

    /**
     * Decides which screen to show next, depending on the invoice payment type:
     * * card, SberPay or Google Pay: the payment screen or the new card screen
     * * new: the web screen if enabled, otherwise a non-retryable error
     * * Google Play: the digital screen if available, otherwise a non-retryable error
     *
     * Without payment info a retryable error is shown.
     */
    private suspend fun routeInvoice(invoice: Invoice) {
        when (InvoiceMapper.toPaymentInfo(invoice)?.type) {
            // A null from the mapper and a missing payment type both land here as a retryable
            // error.
            null -> showError(true)
            PaymentType.CARD, PaymentType.SBERPAY, PaymentType.GPAY -> {
                if (isInvoiceAvailable(invoice)) {
                    router.openPayment(openFavouriteCard = false, replace = true)
                } else {
                    router.openNewCard()
                }
            }

            PaymentType.NEW -> {
                if (paylibNativeFeatureFlags.isUseWebEnabled) {
                    router.openWeb()
                } else {
                    showError(false)
                }
            }
            PaymentType.GOOGLEPLAY -> {
                if (digitalAvailability.isDigitalPaymentAvailable()) {
                    router.openDigital()
                } else {
                    showError(
                        canRetry = false,
                        unhandled = DigitalPaymentUnavailable()
                    )
                }
            }
        }
    }


    /**
     * Returns true when the user already has saved cards, or when neither SberPay
     * nor Google Pay is available.
     */
    private suspend fun isInvoiceAvailable(invoice: Invoice): Boolean {
        // Any saved card short-circuits this check, so neither provider is queried when the
        // invoice can be paid with a card at once.
        val hasOperations = model.cards.first().isNotEmpty()
        if (hasOperations) return true

        // SberPay is checked before Google Pay: if SberPay is available the result is false
        // whatever Google Pay reports, which sends card invoices to the new card screen.
        val canPayWithSberPay = sberPayProvider.checkAvailability()
        if (canPayWithSberPay) return false

        val canCheckoutWithGPay = gPayProvider.checkAvailability()
        return !canCheckoutWithGPay
    }

    /**
     * A distinct type lets the digital-unavailable case be told apart from other errors carried in
     * the state.
     */
    class DigitalPaymentUnavailable : RuntimeException()
}
