package modern.payments.clientBle.data.network.api

import http.GET
import modern.payments.clientBle.data.network.model.response.BleConfigResponse
import retrofit.Response

internal interface UnsafeCallBleApi {

    /**
     * Relative path with no leading slash, so it resolves under the base URL's path.
     */
    @GET("sdk-gateway/v1/bleConfigAndroid")
    suspend fun getBleConfig(): Response<BleConfigResponse>?
}
