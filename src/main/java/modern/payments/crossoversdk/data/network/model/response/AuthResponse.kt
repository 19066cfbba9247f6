/*
 * Carries a session id, merchant name and logo, user info, sub and an isOtpNeed flag.
 */
package modern.payments.crossoversdk.data.network.model.response

data class AuthResponse(
    val merchantName: String,
    val logoUrl: String,
    val sessionId: String,
    val userInfo: UserInfoDto,
    val sub: String,
    val isOtpNeed: Boolean
)
