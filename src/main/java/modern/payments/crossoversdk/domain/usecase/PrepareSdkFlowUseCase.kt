/*
 * Gets the SDK ready to run and picks which scenario it will show. The steps run in a fixed order:
 * load the remote config, generate a local session id, refresh the clickstream config, check the
 * device, initialize SSL, then branch on the stored request type. The first failure is returned at
 * once, so no later step runs after it. For payment requests, the merchant info chooses the
 * scenario.
 */
package modern.payments.crossoversdk.domain.usecase

import modern.payments.crossoversdk.api.COOrdersRequest
import modern.payments.crossoversdk.api.COPaymentRequest
import modern.payments.crossoversdk.data.network.model.response.MerchantResponse
import modern.payments.crossoversdk.data.ssl.CustomSslInteractorImpl
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.domain.model.SDKScenario
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository
import modern.payments.crossoversdk.util.metrics.clickstream.ClickstreamManager

class PrepareSdkFlowUseCase(
    private val generateLocalSessionId: GenerateLocalSessionIdUseCase,
    private val checkDeviceUseCase: CheckDeviceUseCase,
    private val configRepository: ConfigRepository,
    private val getMerchantInfoUseCase: Lazy<GetMerchantInfoUseCase>,
    private val sslInteractor: CustomSslInteractorImpl,
    private val settingRepository: COSettingRepository,
    private val clickstreamManager: ClickstreamManager
) {
    suspend operator fun invoke(): Result<(SDKScenario)> {
        val config = configRepository.requestConfig()
        // A config failure returns before the session id is generated or clickstream is updated.
        if (config is Result.Failure) return Result.Failure(config.exception)
        generateLocalSessionId()
        clickstreamManager.updateClickstreamConfig()

        val device = checkDeviceUseCase()
        if (device is Result.Failure) return Result.Failure(device.exception)

        sslInteractor.initSslInteractor()
        // The scenario depends only on the concrete type of the stored request, which must be set
        // before this use case is invoked.
        return when (settingRepository.coRequest) {
            is COOrdersRequest -> Result.Success(SDKScenario.Orders)
            is COPaymentRequest -> {
                // Because the dependency is lazy, the merchant-info use case is only created when
                // a payment request is present.
                when(val result = getMerchantInfoUseCase.value.invoke()) {
                    is Result.Failure -> Result.Failure(result.exception)
                    is Result.Success -> {
                        val merchantInfo = result.data
                        val scenario = merchantInfo.toSDKScenario()
                        Result.Success(scenario)
                    }
                }
            }
            // A missing request is reported only after every setup step above has already run.
            null -> Result.Failure(IllegalArgumentException("CORequest is not specified"))
        }
    }

    private fun MerchantResponse.toSDKScenario(): SDKScenario {
        // A null or empty category gives EnterPrice, so "" leads to EnterPrice while "food" leads
        // to Catalog.
        return if (category.isNullOrEmpty()) {
            SDKScenario.EnterPrice
        } else {
            SDKScenario.Catalog
        }
    }

}
