package ru.melrano.sdakit.paylibnative.ui.widgets.gpay

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibnative.api.config.MerchantIdProvider
import ru.melrano.sdakit.paylibnative.api.config.PaylibNativeFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.PaymentModel
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice

/**
 * The Google Pay button's logic: whether Google Pay can pay here, the payment data request the
 * button starts, and the token of its result, which the payment model pays with.
 */
internal class GPayController(
    context: Context,
    private val model: PaymentModel,
    private val featureFlags: PaylibNativeFeatureFlags,
    loggerFactory: LoggerFactory,
) : GPayProvider {

    private val logger = loggerFactory.get("GPayController")

    private val paymentsClient = Wallet.getPaymentsClient(
        context,
        Wallet.WalletOptions.Builder()
            .setEnvironment(
                if (featureFlags.isGPayTestEnvironmentEnabled) WalletConstants.ENVIRONMENT_TEST
                else WalletConstants.ENVIRONMENT_PRODUCTION
            )
            .build()
    )

    private val state = MutableStateFlow(GPayState.HIDDEN)

    private val tasks = MutableSharedFlow<Task<PaymentData>>(extraBufferCapacity = 1)

    // The invoice the button pays, read when the availability is checked.
    private var invoice: Invoice? = null

    override fun init(isSingleWidget: Boolean) = Unit

    override fun hideWidget() {
        state.value = GPayState.HIDDEN
    }

    override suspend fun checkAvailability(): Boolean {
        if (!featureFlags.isGPayEnabled) return false
        invoice = model.invoiceDetails.first()
        val task = paymentsClient.isReadyToPay(IsReadyToPayRequest.fromJson(readyToPayRequest().toString()))
        val ready = suspendCancellableCoroutine<Boolean> { continuation ->
            task.addOnCompleteListener { continuation.resume(it.isSuccessful && it.result == true) }
        }
        state.value = if (ready) GPayState.READY else GPayState.HIDDEN
        return ready
    }

    override fun observeState(): Flow<GPayState> = state

    fun gPayState(): Flow<GPayState> = state

    fun paymentTasks(): Flow<Task<PaymentData>> = tasks

    /**
     * Without an activity that relays the payment result Google Pay can't be used.
     */
    fun onAvailabilityChanged(isGPayAvailableInActivity: Boolean) {
        if (!isGPayAvailableInActivity) {
            hideWidget()
        }
    }

    fun onButtonClicked() {
        val invoice = invoice ?: return
        if (state.value == GPayState.HIDDEN || state.value == GPayState.LOADING_PAYMENT_DATA) return
        state.value = GPayState.LOADING_PAYMENT_DATA
        logger.d { "loadPaymentData" }
        tasks.tryEmit(paymentsClient.loadPaymentData(PaymentDataRequest.fromJson(paymentDataRequest(invoice).toString())))
    }

    fun onPaymentDataReceived(paymentData: String) {
        val token = try {
            JSONObject(paymentData)
                .getJSONObject("paymentMethodData")
                .getJSONObject("tokenizationData")
                .getString("token")
        } catch (e: JSONException) {
            logger.e(e) { "no token in payment data" }
            state.value = GPayState.ERROR
            return
        }
        model.selectViaGPay(token)
        state.value = GPayState.TOKEN_RECEIVED
    }

    fun onCanceled() {
        state.value = GPayState.CANCELED
    }

    fun onError() {
        state.value = GPayState.ERROR
    }

    private fun cardPaymentMethod() = JSONObject()
        .put("type", "CARD")
        .put(
            "parameters", JSONObject()
                .put("allowedAuthMethods", JSONArray().put("PAN_ONLY").put("CRYPTOGRAM_3DS"))
                .put("allowedCardNetworks", JSONArray().put("MASTERCARD").put("VISA"))
        )

    private fun readyToPayRequest() = JSONObject()
        .put("apiVersion", 2)
        .put("apiVersionMinor", 0)
        .put("allowedPaymentMethods", JSONArray().put(cardPaymentMethod()))

    private fun paymentDataRequest(invoice: Invoice): JSONObject {
        val method = cardPaymentMethod().put(
            "tokenizationSpecification", JSONObject()
                .put("type", "PAYMENT_GATEWAY")
                .put(
                    "parameters", JSONObject()
                        .put("gateway", GATEWAY)
                        .put("gatewayMerchantId", MerchantIdProvider.DEFAULT_MERCHANT_ID)
                )
        )
        return readyToPayRequest()
            .put("allowedPaymentMethods", JSONArray().put(method))
            .put(
                "transactionInfo", JSONObject()
                    .put("totalPriceStatus", "FINAL")
                    .put("totalPrice", "%d.%02d".format(invoice.amount / 100, invoice.amount % 100))
                    .put("currencyCode", invoice.currency)
            )
    }

    private companion object {
        const val GATEWAY = "paylib"
    }
}
