/*
 * Starts a bank-invoice payment through the SDK and routes its result to a callback chosen by
 * button id. Callbacks live in a map keyed by id, where a later add for the same id replaces the
 * earlier one. The result lambda looks the id up only when the SDK answers. The result therefore
 * reaches whichever callback is registered at that moment, or nobody if it was removed.
 */
package ru.selranex.dgismobile.payment.greenpay.sdk

import android.content.Context

import ru.selranex.dgismobile.payment.greenpay.sdk.config.GreenPayConfig

import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.model.SPaymentRequest

object GreenPayPayment {
    private const val TAG = "GreenPay/Payment"

    private val payResultCallback = linkedMapOf<Int, (PaymentResult) -> Unit>()

    fun addPayResultCallbackListener(buttonId: Int, callback: (PaymentResult) -> Unit) {
        payResultCallback[buttonId] = callback
    }

    // Only that callback is removed, so a newer button with the same id keeps its own.
    fun removePayResultCallbackListener(buttonId: Int, callback: (PaymentResult) -> Unit) {
        if (payResultCallback[buttonId] === callback) payResultCallback.remove(buttonId)
    }

    @Suppress("TooGenericExceptionCaught")
    fun payWithBankInvoiceId(
        context: Context,
        buttonId: Int,
        bankInvoiceId: String,
        orderNumber: String,
    ) {
        // A failure while building the request or starting the payment is only logged. No callback
        // fires, so the caller gets no result for that attempt.
        try {
            SPaySdkApp.getInstance().pay(
                spayMethod = SPayMethod.WithBankInvoiceId,
                request = SPaymentRequest(
                    context,
                    GreenPayConfig.apiKey,
                    bankInvoiceId,
                    orderNumber,
                    GreenPayConfig.merchantLogin,
                    context.packageName,
                    null,
                    { paymentResult: PaymentResult ->
                        payResultCallback[buttonId]?.invoke(paymentResult)
                    }
                )
            )
            GreenPayLogger.d(
                TAG,
                "payWithBankInvoiceId with params: bankInvoiceId=$bankInvoiceId orderNumber=$orderNumber"
            )
        } catch (e: Throwable) {
            GreenPayLogger.e(TAG, "exception: $e")
        }
    }
}
