/*
 * Carries order registration fields as a DataRequest; only the client identifier may be null.
 */
package modern.payments.crossoversdk.data.network.model.request

data class RegisterOrderRequest(
    val sessionId: String,
    val extBranchId: String,
    val amount: Long,
    val currency: String,
    val clientId: String?,
): DataRequest
