package modern.payments.crossoversdk.data.source

import modern.payments.crossoversdk.data.network.api.PaymentApi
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
 * Network-backed COPaymentDataSource. Each call forwards its request unchanged to PaymentApi and
 * returns the Response as is, so any failure arrives however PaymentApi reports it and is never
 * retried or mapped here.
 */
internal class COPaymentNetworkDataSource(private val api: PaymentApi) : COPaymentDataSource {

    override suspend fun authorize(request: AuthRequest): Response<AuthResponse> {
        return api.authorize(request)
    }

    override suspend fun listCards(request: ListCardsRequest): Response<ListCardsResponse> {
        return api.listCards(request)
    }

    override suspend fun payQrWeb(request: PayQRRequest): Response<PayQRResponse> {
        return api.payQrWeb(request)
    }

    override suspend fun sessionId(request: SessionIdRequest): Response<SessionIdResponse> {
        return api.sessionId(request)
    }
}
