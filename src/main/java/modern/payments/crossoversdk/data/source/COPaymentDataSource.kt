package modern.payments.crossoversdk.data.source

import modern.payments.crossoversdk.data.network.model.request.AuthRequest
import modern.payments.crossoversdk.data.network.model.request.ListCardsRequest
import modern.payments.crossoversdk.data.network.model.request.PayQRRequest
import modern.payments.crossoversdk.data.network.model.request.SessionIdRequest
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.crossoversdk.data.network.model.response.PayQRResponse
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import zg.N_2

/**
 * Card listing, QR payment, session and authorization calls. COPaymentMockDataSource implements it
 * from asset files.
 */
internal interface COPaymentDataSource {

    suspend fun listCards(request: ListCardsRequest): N_2<ListCardsResponse>

    suspend fun payQrWeb(request: PayQRRequest): N_2<PayQRResponse>

    suspend fun sessionId(request: SessionIdRequest): N_2<SessionIdResponse>

    suspend fun authorize(request: AuthRequest): N_2<AuthResponse>

}
