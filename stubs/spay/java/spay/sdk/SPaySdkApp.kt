/* Stand-in for the SPay payment SDK (vendor SDK, not served on Maven Central): only the members the
 * GreenPay button module calls. Payment is billing: this stand-in never pays, every payment answers
 * PaymentResult.Error (unpaid). */
package spay.sdk

import android.content.Context
import android.os.Handler
import android.os.Looper
import spay.sdk.api.MerchantError
import spay.sdk.api.PaymentResult
import spay.sdk.api.SPayMethod
import spay.sdk.api.SPaySdkInitConfig
import spay.sdk.api.SdkReadyCheckResult
import spay.sdk.api.model.SPaymentRequest

class SPaySdkApp private constructor() {

    private val main = Handler(Looper.getMainLooper())
    private var config: SPaySdkInitConfig? = null

    /** Keeps the config and reports the initialisation to the config's listener on the main thread. */
    fun initialize(context: Context, config: SPaySdkInitConfig) {
        this.config = config
        main.post { config.listeners("initialized, stage ${config.stage}") }
    }

    /** Ready once initialised; before that the SDK can't take payments. */
    fun isReadyForSPaySdk(context: Context, callback: (SdkReadyCheckResult) -> Unit) {
        callback(if (config != null) SdkReadyCheckResult.Ready else SdkReadyCheckResult.NotReady)
    }

    /** No payment service stands behind the stand-in: the request is answered unpaid. */
    fun pay(spayMethod: SPayMethod, request: SPaymentRequest) {
        val result = if (config == null) {
            PaymentResult.Error(MerchantError("SDK is not initialized"))
        } else {
            PaymentResult.Error(MerchantError("Invoice ${request.bankInvoiceId} was not paid"))
        }
        main.post { request.callback(result) }
    }

    companion object {
        private val instance = SPaySdkApp()

        @JvmStatic
        fun getInstance(): SPaySdkApp = instance
    }
}
