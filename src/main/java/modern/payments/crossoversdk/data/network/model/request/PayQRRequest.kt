/*
 * Holds the payment, order, session, device and priority-card values of a QR payment request.
 */
package modern.payments.crossoversdk.data.network.model.request

data class PayQRRequest(
    val paymentId: Int,
    val orderId: String,
    val priorityCardOnly: Boolean,
    val sessionId: String,
    val deviceInfo: String
)
