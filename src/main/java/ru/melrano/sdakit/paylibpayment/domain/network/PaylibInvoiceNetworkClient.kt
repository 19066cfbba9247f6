package ru.melrano.sdakit.paylibpayment.domain.network

import org.json.JSONArray
import org.json.JSONObject
import ru.melrano.sdakit.core.config.domain.UUIDProvider
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.paylibpayment.api.config.PayLibPaymentFeatureFlags
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Card
import ru.melrano.sdakit.paylibpayment.api.domain.entity.DigitalPurchaseConfirmed
import ru.melrano.sdakit.paylibpayment.api.domain.entity.DigitalPurchaseInfo
import ru.melrano.sdakit.paylibpayment.api.domain.entity.DigitalPurchaseInfoSuccessful
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Invoice
import ru.melrano.sdakit.paylibpayment.api.domain.entity.Loyalty
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PayLibServiceFailure
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentAction
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentMethod
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentStatus
import ru.melrano.sdakit.paylibpayment.api.domain.entity.PaymentWay
import ru.melrano.sdakit.paylibpayment.domain.config.PaylibPaymentInternalConfig
import ru.melrano.sdakit.paylibpayment.domain.network.data.PaylibNetworkClient

/**
 * The invoice calls of the payments backend: invoice details with the user's cards, payment,
 * payment status and the check of a digital purchase.
 */
class PaylibInvoiceNetworkClient(
    private val networkClient: PaylibNetworkClient,
    private val clientInfoProvider: PaylibClientInfoProvider,
    private val uuidProvider: UUIDProvider,
    private val featureFlags: PayLibPaymentFeatureFlags,
    private val internalConfig: PaylibPaymentInternalConfig,
    loggerFactory: LoggerFactory,
) {
    private val logger = loggerFactory.get("PaylibInvoiceNetworkClient")

    /**
     * An invoice with the cards that can pay it.
     */
    data class InvoiceDetails(
        val invoice: Invoice,
        val cards: List<Card>,
    )

    fun getInvoice(invoiceId: String): InvoiceDetails {
        val json = checkError(networkClient.get("invoices/$invoiceId", headers()), invoice = true)
        val invoice = json.getJSONObject("invoice")
        return InvoiceDetails(
            invoice = Invoice(
                invoiceId = invoice.optString("invoice_id", invoiceId),
                status = PaymentStatus.fromBackend(invoice.optString("status")),
                amount = invoice.optLong("amount"),
                currency = invoice.optString("currency"),
                purpose = invoice.optString("purpose"),
                paymentWays = (invoice.optJSONArray("payment_ways") ?: JSONArray()).objects().map {
                    PaymentWay(
                        type = PaymentWay.Type.values().firstOrNull { type -> type.name == it.optString("type") },
                        actionTitle = it.optString("action_title").ifEmpty { null },
                    )
                },
            ),
            cards = (json.optJSONArray("cards") ?: JSONArray()).objects().map { card ->
                Card(
                    id = card.getString("id"),
                    info = card.optString("info"),
                    image = card.optString("image").ifEmpty { null },
                    bankName = card.optString("bank_name").ifEmpty { null },
                    loyaltyAvailability = card.optBoolean("loyalty_availability"),
                    loyalty = card.optJSONObject("loyalty")?.let {
                        Loyalty(it.getString("service_code"), it.optLong("available_amount"))
                    },
                )
            },
        )
    }

    /**
     * Status of an invoice the backend has marked executed, or null when that check is off.
     */
    fun getExecutedInvoiceStatus(invoiceId: String): PaymentStatus? {
        if (!featureFlags.isCheckInvoiceExecutedStatusEnabled) return null
        val json = checkError(networkClient.get("invoices/$invoiceId/status", headers()), invoice = true)
        return PaymentStatus.fromBackend(json.optString("status"))
    }

    fun pay(invoiceId: String, method: PaymentMethod): PaymentAction {
        val body = JSONObject()
        when (method) {
            is PaymentMethod.ByCard -> body.put("payment_method", "card").put("card_id", method.card.id)
            is PaymentMethod.ViaSberPayLink -> body.put("payment_method", "sberpay")
                .put("return_deep_link", method.returnDeepLink)
            is PaymentMethod.WithLoyalty -> body.put("payment_method", "loyalty").put(
                "operations",
                JSONArray(method.operations.map { JSONObject().put("code", it.code).put("amount", it.amount) })
            )
            PaymentMethod.Web -> body.put("payment_method", "web")
            PaymentMethod.ViaGooglePlay -> body.put("payment_method", "google_play")
            is PaymentMethod.GPay -> body.put("payment_method", "gpay").put("gpay_token", method.token)
        }
        logger.d { "pay $invoiceId ${body.getString("payment_method")}" }
        val json = checkError(networkClient.post("invoices/$invoiceId/payments", headers(), body), invoice = false)
        val formUrl = json.optString("form_url")
        return if (formUrl.isNotEmpty()) {
            PaymentAction.OpenUrl(formUrl)
        } else {
            PaymentAction.StatusReceived(PaymentStatus.fromBackend(json.optString("status")))
        }
    }

    fun checkDigitalPurchase(invoiceId: String, info: DigitalPurchaseInfo): PaymentAction {
        val body = JSONObject().put("product_id", info.googleProductId)
        if (info is DigitalPurchaseInfoSuccessful) {
            body.put("purchase_token", info.googlePurchaseToken)
                .put("price", info.googleProductPrice)
                .put("currency", info.googleReceiptCurrency)
                .put("transaction_id", info.googleReceiptTransactionId)
        }
        val json = checkError(networkClient.post("invoices/$invoiceId/digital-purchase", headers(), body), invoice = false)
        val status = PaymentStatus.fromBackend(json.optString("status"))
        return if (status == PaymentStatus.PAID) DigitalPurchaseConfirmed else PaymentAction.StatusReceived(status)
    }

    private fun headers(): Map<String, String> {
        val headers = mutableMapOf(
            "X-Device-Id" to uuidProvider.uuid,
            "X-Client-Info" to clientInfoProvider.getClientInfo(),
        )
        internalConfig.rawConfig?.let { headers["X-Internal-Config"] = it }
        return headers
    }

    /**
     * An answer with an error object becomes the service failure it names.
     */
    private fun checkError(json: JSONObject, invoice: Boolean): JSONObject {
        val error = json.optJSONObject("error") ?: return json
        val userMessage = error.optString("user_message").ifEmpty { null }
        val code = if (error.has("code")) error.getInt("code") else null
        val description = error.optString("description").ifEmpty { null }
        throw if (invoice) {
            PayLibServiceFailure.InvoiceError(userMessage, code, description)
        } else when (error.optString("type")) {
            "already_payed" -> PayLibServiceFailure.PaymentFailure.AlreadyPayedError(userMessage, code, description)
            "insufficient_funds" -> PayLibServiceFailure.PaymentFailure.InsufficientFundsError(userMessage, code, description)
            "invoice_expired" -> PayLibServiceFailure.PaymentFailure.InvoiceExpiredError(userMessage, code, description)
            "in_progress" -> PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError(userMessage, code, description)
            "cancelled" -> PayLibServiceFailure.PaymentFailure.PaymentCancelledError(userMessage, code, description)
            "checking" -> PayLibServiceFailure.PaymentFailure.PaymentCheckingError(userMessage, code, description)
            else -> PayLibServiceFailure.PaymentFailure.PaymentError(userMessage, code, description)
        }
    }

    private fun JSONArray.objects(): List<JSONObject> = (0 until length()).map { getJSONObject(it) }
}
