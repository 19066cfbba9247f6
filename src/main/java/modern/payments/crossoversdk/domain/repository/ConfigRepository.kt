/*
 * Fetches the SDK configuration via requestConfig, then exposes it both as a non-null value and as
 * a nullable StateFlow.
 */
package modern.payments.crossoversdk.domain.repository

import kotlinx.coroutines.flow.StateFlow

import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.response.SdkConfig

interface ConfigRepository {

    suspend fun requestConfig(): Result<Unit>

    val sdkConfig: SdkConfig

    val sdkConfigFlow: StateFlow<SdkConfig?>
}
