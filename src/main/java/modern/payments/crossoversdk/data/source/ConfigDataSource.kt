/*
 * Abstracts where the SDK config comes from as one suspending call that returns a Retrofit
 * Response.
 */
package modern.payments.crossoversdk.data.source

import modern.payments.crossoversdk.data.network.model.response.SdkConfigDto
import retrofit2.Response

interface ConfigDataSource {
    suspend fun requestConfig(): Response<SdkConfigDto>
}
