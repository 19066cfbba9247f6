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
import network.ApiResponse

/**
 * Network-backed COPaymentDataSource. Each call forwards its request unchanged to PaymentApi and
 * returns the ApiResponse as is, so any failure arrives however PaymentApi reports it and is never
 * retried or mapped here.
 */
internal class COPaymentNetworkDataSource(private val api: PaymentApi) : COPaymentDataSource {

    override suspend fun authorize(request: AuthRequest): ApiResponse<AuthResponse> {
        return api.authorize(request)
    }

    override suspend fun listCards(request: ListCardsRequest): ApiResponse<ListCardsResponse> {
        return api.listCards(request)
    }

    override suspend fun payQrWeb(request: PayQRRequest): ApiResponse<PayQRResponse> {
        return api.payQrWeb(request)
    }

    override suspend fun sessionId(request: SessionIdRequest): ApiResponse<SessionIdResponse> {
        return api.sessionId(request)
    }
}
