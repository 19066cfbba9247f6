package modern.payments.crossoversdk.data.source

import Xa.p_2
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
import zg.N_2

/**
 * Each method ignores its request and always wraps the same asset file with N_2.b, so repeated
 * calls give identical results.
 */
internal class COPaymentMockDataSource(context: Context) : BaseMockDataSource(context), COPaymentDataSource {

    override suspend fun listCards(request: ListCardsRequest): N_2<ListCardsResponse> =
        p_2().d(
            ListCardsResponse::class.java,
            readJsonFromAssets("listCards.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "listCards.json: $it") }.let { N_2.b(it) }

    override suspend fun payQrWeb(request: PayQRRequest): N_2<PayQRResponse> =
        p_2().d(
            PayQRResponse::class.java,
            readJsonFromAssets("payQR.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "payQR.json: $it") }.let { N_2.b(it) }

    override suspend fun sessionId(request: SessionIdRequest): N_2<SessionIdResponse> =
        p_2().d(
            SessionIdResponse::class.java,
            readJsonFromAssets("sessionId.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "sessionId.json: $it") }.let { N_2.b(it) }

    /**
     * Unlike the catalog mock, none of these calls ever takes the errorResponse path.
     */
    override suspend fun authorize(request: AuthRequest): N_2<AuthResponse> =
        p_2().d(
            AuthResponse::class.java,
            readJsonFromAssets("authorize.json"),
        ).also { LoggerFacade.log("HTTP_MOCK", "authorize.json: $it") }.let { N_2.b(it) }
}
