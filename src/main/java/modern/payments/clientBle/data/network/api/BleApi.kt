package modern.payments.clientBle.data.network.api

import modern.payments.clientBle.data.network.annotation.RefreshTokenUpdate
import modern.payments.clientBle.data.network.model.request.AuthRequest
import modern.payments.clientBle.data.network.model.request.ListTokensRequest
import modern.payments.clientBle.data.network.model.request.SessionIdRequest
import modern.payments.clientBle.data.network.model.response.AuthResponse
import modern.payments.clientBle.data.network.model.response.ListTokensResponse
import modern.payments.clientBle.data.network.model.response.SessionIdResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The payment gateway of the BLE SDK. Paths are relative, so they resolve under the base URL of
 * BleApiClient.
 */
interface BleApi {

    @POST("sessionId")
    suspend fun sessionId(@Body request: SessionIdRequest): Response<SessionIdResponse>

    @RefreshTokenUpdate
    @POST("auth")
    suspend fun auth(@Body request: AuthRequest): Response<AuthResponse>

    @POST("listTokens")
    suspend fun listTokens(@Body request: ListTokensRequest): Response<ListTokensResponse>
}
