/*
 * Retrofit interface for fetching the BLE configuration; it returns the whole Response, so callers
 * check the status and the error body themselves.
 */
package modern.payments.clientBle.data.network.api

import retrofit2.http.GET
import modern.payments.clientBle.data.network.model.response.BleConfigResponse
import retrofit2.Response

interface UnsafeCallBleApi {

    @GET("sdk-gateway/v1/bleConfigAndroid")
    suspend fun getBleConfig(): Response<BleConfigResponse>
}
