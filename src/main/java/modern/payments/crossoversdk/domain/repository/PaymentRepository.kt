/*
 * Declares the suspending payment calls: QR web payment, authorization, session id retrieval and
 * card listing. Each takes its own request model and returns the matching response model wrapped
 * in Result, so a failure reaches the caller as a value to check. Callers decide the order in
 * which these calls are made.
 */
package modern.payments.crossoversdk.domain.repository

import modern.payments.crossoversdk.data.network.model.request.AuthRequest
import modern.payments.crossoversdk.data.network.model.request.ListCardsRequest
import modern.payments.crossoversdk.data.network.model.request.PayQRRequest
import modern.payments.crossoversdk.data.network.model.request.SessionIdRequest
import modern.payments.crossoversdk.data.network.model.response.AuthResponse
import modern.payments.crossoversdk.data.network.model.response.ListCardsResponse
import modern.payments.crossoversdk.data.network.model.response.PayQRResponse
import modern.payments.crossoversdk.data.network.model.response.SessionIdResponse
import modern.payments.clientBle.domain.util.Result

interface PaymentRepository {

    suspend fun payQrWeb(request: PayQRRequest): Result<PayQRResponse>

    suspend fun authorize(request: AuthRequest): Result<AuthResponse>

    suspend fun sessionId(request: SessionIdRequest): Result<SessionIdResponse>

    suspend fun listCards(request: ListCardsRequest): Result<ListCardsResponse>

}
