/*
 * Serves the SDK config from a bundled JSON asset instead of the network, wrapped as a Retrofit
 * Response so callers handle it like a real fetch.
 */
package modern.payments.crossoversdk.data.source

import android.content.Context
import modern.payments.crossoversdk.util.JsonParser
import modern.payments.crossoversdk.data.network.model.response.SdkConfigDto
import modern.payments.crossoversdk.util.logging.LoggerFacade
import retrofit2.Response

internal class ConfigMockDataSource(context: Context) : BaseMockDataSource(context), ConfigDataSource {
    override suspend fun requestConfig(): Response<SdkConfigDto> {
        val path = "crossoverRemoteConfigAndroid.json"
        // The asset is read and parsed again on every call, and nothing is cached.
        val response = JsonParser().parse(SdkConfigDto::class.java, super.readJsonFromAssets(path))
        LoggerFacade.log("HTTP_MOCK", "crossoverRemoteConfigAndroid.json: $response")
        // This source always reports success, so callers never get an error status from it.
        return Response.success(response)
    }
}
