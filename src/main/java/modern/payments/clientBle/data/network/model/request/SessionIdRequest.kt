/*
 * Holds a single redirect URI, which cannot be null here.
 */
package modern.payments.clientBle.data.network.model.request

data class SessionIdRequest(
    val redirectUri: String,
)
