/* Stand-in for the SPay payment SDK's payment request (vendor SDK, not served on Maven Central). */
package spay.sdk.api.model

import android.content.Context
import spay.sdk.api.PaymentResult

class SPaymentRequest(
    val context: Context,
    val apiKey: String,
    val bankInvoiceId: String,
    val orderNumber: String,
    val merchantLogin: String,
    val appPackage: String,
    val language: String?,
    val callback: (PaymentResult) -> Unit,
)
