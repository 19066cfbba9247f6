/*
 * Holds the redirect URI and QR data for a session request; the scenario defaults to "multiQR"
 * when omitted.
 */
package modern.payments.crossoversdk.data.network.model.request

data class SessionIdRequest(
    val redirectUri: String,
    val dataQr: String,
    val scenario: String = "multiQR"
)
