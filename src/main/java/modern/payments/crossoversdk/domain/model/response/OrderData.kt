/*
 * Holds one order's QR data, identifier and amount; the verification code is optional.
 */
package modern.payments.crossoversdk.domain.model.response

data class OrderData(
    val dataQr: String,
    val orderId: String,
    val amount: Long,
    val verificationCode: String? = null
)
