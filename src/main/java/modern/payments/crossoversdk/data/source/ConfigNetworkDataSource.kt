package modern.payments.crossoversdk.data.source

import modern.payments.crossoversdk.data.network.api.UnsafeSdkFlowApi
import modern.payments.crossoversdk.data.network.model.response.SdkConfigDto
import retrofit2.Response

/**
 * Fetches the remote config through UnsafeSdkFlowApi and returns its Response unchanged.
 */
internal class ConfigNetworkDataSource(private val unsafeCallBleApi: UnsafeSdkFlowApi): ConfigDataSource {
    override suspend fun requestConfig(): Response<SdkConfigDto> {
        return unsafeCallBleApi.getRemoteConfig()
    }
}
