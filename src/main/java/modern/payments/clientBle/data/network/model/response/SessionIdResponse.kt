package modern.payments.clientBle.data.network.model.response

import com.google.gson.annotations.SerializedName

/**
 * Ответ сервера, содержащий информацию о сессии клиента.
 * Включает идентификаторы сессии, параметры PKCE, состояние и области доступа.
 */
data class SessionIdResponse(
    @SerializedName("state")
    val state: String?,
    @SerializedName("sessionId")
    val sessionId: String?,
    @SerializedName("clientId")
    val clientId: String?,
    @SerializedName("clientIdPhone")
    val clientIdPhone: String?,
    @SerializedName("nonce")
    val nonce: String?,
    @SerializedName("codeChallengeMethod")
    val codeChallengeMethod: String?,
    @SerializedName("codeChallenge")
    val codeChallenge: String?,
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("refreshTokenIsActive")
    val refreshTokenIsActive: Boolean?,
)
