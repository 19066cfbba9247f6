/*
 * Declares the payment operations the data layer calls: listing cards, paying by QR, obtaining a
 * session id and authorizing. Each is a suspend function that takes a request object and returns a
 * Retrofit Response.
 */
package modern.payments.crossoversdk.data.source

import modern.payments.crossoversdk.data.network.model.request.AuthRequest
import modern.payments.crossoversdk.data.network.model.request.ListCardsRequest
import modern.payments.crossoversdk.data.network.model.request.PayQRRequest
import modern.payments.crossoversdk.data.network.model.request.SessionIdRequest
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.crossoversdk.data.network.model.response.PayQRResponse
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import retrofit2.Response

interface COPaymentDataSource {

    suspend fun listCards(request: ListCardsRequest): Response<ListCardsResponse>

    suspend fun payQrWeb(request: PayQRRequest): Response<PayQRResponse>

    suspend fun sessionId(request: SessionIdRequest): Response<SessionIdResponse>

    /**
     * The result stays wrapped in Response, so callers must check the status before reading the
     * body.
     */
    suspend fun authorize(request: AuthRequest): Response<AuthResponse>

}
