/*
 * Declares the payment gateway calls (session id, authorization, card list, QR payment) as POST
 * requests with JSON bodies. Each result comes back in a Retrofit Response, so callers check the
 * status themselves. The paths have no leading slash, so they resolve under the base URL's path.
 * The companion gathers the header names and endpoint names used when these requests are built.
 */
package modern.payments.crossoversdk.data.network.api

import retrofit2.http.Body
import retrofit2.http.POST

import modern.payments.crossoversdk.data.network.annotation.RefreshTokenUpdate
import modern.payments.crossoversdk.data.network.model.request.AuthRequest
import modern.payments.crossoversdk.data.network.model.request.ListCardsRequest
import modern.payments.crossoversdk.data.network.model.request.PayQRRequest
import modern.payments.crossoversdk.data.network.model.request.SessionIdRequest
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.crossoversdk.data.network.model.response.PayQRResponse
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse

import retrofit2.Response

/**
 * Запросы к платежному шлюзу.
 */
internal interface PaymentApi {

    @POST("sdk-gateway/v1/sessionIdWeb")
    suspend fun sessionId(
        @Body body: SessionIdRequest
    ): Response<SessionIdResponse>

    /**
     * RefreshTokenUpdate is kept at runtime, so code that reads the annotations of the invoked
     * Retrofit method can single out this call. It is the only annotated method here.
     */
    @RefreshTokenUpdate
    @POST("sdk-gateway/v1/authWeb")
    suspend fun authorize(
        @Body body: AuthRequest
    ): Response<AuthResponse>

    @POST("sdk-gateway/v1/listCardsWeb")
    suspend fun listCards(
        @Body body: ListCardsRequest
    ): Response<ListCardsResponse>

    @POST("sdk-gateway/v1/payQrWeb")
    suspend fun payQrWeb(
        @Body body: PayQRRequest
    ): Response<PayQRResponse>

    companion object {
        const val SDK_NAME = "CROSSOVER_SDK"

        const val HEADER_RQ_UID = "RqUID"

        const val HEADER_USER_TM = "UserTm"

        // Авторизация в платежном шлюзе.
        const val HEADER_AUTHORIZATION = "Authorization"

        const val HEADER_SYSTEM_ID = "X-System-Id"
        // These three equal the last path segment of authorize, sessionId and listCards, which
        // lets URL matching pick out those requests. payQrWeb has no such constant.
        const val AUTH_END_POINT = "authWeb"
        const val SESSION_ID_END_POINT = "sessionIdWeb"
        const val LIST_TOKENS_END_POINT = "listCardsWeb"

        const val HEADER_SPAN_ID = "x-b3-spanid"

        const val HEADER_TRACE_ID = "x-b3-traceid"

        const val HEADER_TIMESTAMP = "timestamp"

        const val HEADER_APP_NAME = "appName"

        const val HEADER_COOKIE = "Cookie"
        const val HEADER_LOCAL_SESSION_ID = "localSessionId"
    }
}
