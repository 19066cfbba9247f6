/*
 * Carries a single optional verification code, which defaults to null when omitted.
 */
package modern.payments.crossoversdk.data.network.model.response

data class RegCartOrderResponse(val verificationCode: String? = null)
