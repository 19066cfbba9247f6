package modern.payments.crossoversdk.data.source

import modern.payments.crossoversdk.data.network.api.UnsafeSdkFlowApi
import modern.payments.crossoversdk.data.network.model.response.SdkConfigDto
import network.ApiResponse

/**
 * Fetches the remote config through UnsafeSdkFlowApi and returns its ApiResponse unchanged.
 */
internal class ConfigNetworkDataSource(private val unsafeCallBleApi: UnsafeSdkFlowApi): ConfigDataSource {
    override suspend fun requestConfig(): ApiResponse<SdkConfigDto> {
        return unsafeCallBleApi.getRemoteConfig()
    }
}
