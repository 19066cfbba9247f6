/*
 * Wraps one redirect URI string as an immutable request parameter object.
 */
package modern.payments.clientBle.domain.model.request

data class GetSessionIdModelParams(
    val redirectUri: String
)
