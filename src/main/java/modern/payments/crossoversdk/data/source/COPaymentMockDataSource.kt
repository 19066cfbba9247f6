/*
 * Serves payment responses from four bundled JSON assets, one per operation of
 * COPaymentDataSource. Each call reads its file through readJsonFromAssets, parses it with a new
 * Gson instance, and logs the parsed object's string form under HTTP_MOCK before wrapping it. No
 * method here builds an error response, so every call either succeeds or throws the IOException
 * raised when its asset cannot be read.
 */
package modern.payments.crossoversdk.data.source

import com.google.gson.Gson
import android.content.Context
import modern.payments.crossoversdk.data.network.model.request.AuthRequest
import modern.payments.crossoversdk.data.network.model.request.ListCardsRequest
import modern.payments.crossoversdk.data.network.model.request.PayQRRequest
import modern.payments.crossoversdk.data.network.model.request.SessionIdRequest
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.crossoversdk.data.network.model.response.PayQRResponse
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import modern.payments.crossoversdk.util.logging.LoggerFacade
import retrofit2.Response

/**
 * Each method ignores its request and always wraps the same asset file with Response.success, so repeated
 * calls give identical results.
 */
internal class COPaymentMockDataSource(context: Context) : BaseMockDataSource(context), COPaymentDataSource {

    /**
     * The logged text is the parsed object's toString, so it shows the parsed data rather than the
     * raw JSON.
     */
    override suspend fun listCards(request: ListCardsRequest): Response<ListCardsResponse> =
        Gson().fromJson(
            readJsonFromAssets("listCards.json"), ListCardsResponse::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "listCards.json: $it") }.let { Response.success(it) }

    /**
     * Every QR payment gets the same result from payQR.json.
     */
    override suspend fun payQrWeb(request: PayQRRequest): Response<PayQRResponse> =
        Gson().fromJson(
            readJsonFromAssets("payQR.json"), PayQRResponse::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "payQR.json: $it") }.let { Response.success(it) }

    /**
     * Every request gets the same session id response from sessionId.json.
     */
    override suspend fun sessionId(request: SessionIdRequest): Response<SessionIdResponse> =
        Gson().fromJson(
            readJsonFromAssets("sessionId.json"), SessionIdResponse::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "sessionId.json: $it") }.let { Response.success(it) }

    /**
     * Authorization always succeeds here with the contents of authorize.json, so a rejected
     * authorization cannot be produced through this class.
     */
    override suspend fun authorize(request: AuthRequest): Response<AuthResponse> =
        Gson().fromJson(
            readJsonFromAssets("authorize.json"), AuthResponse::class.java
        ).also { LoggerFacade.log("HTTP_MOCK", "authorize.json: $it") }.let { Response.success(it) }
}
