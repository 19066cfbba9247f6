/*
 * Keeps the SDK's start-up and option settings in memory for other components to read.
 * saveStartSDKParameters stores the request, app name and callback, and setOptions stores the
 * environment and turns the given COFeature list into CrossoverFeature values. Until those calls
 * run, the request, name and callback read as null, the environment as PROD and the feature list
 * as empty.
 */
package modern.payments.crossoversdk.data.repository

import modern.payments.crossoversdk.api.COCallback
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.api.COFeature
import modern.payments.crossoversdk.api.CORequest
import modern.payments.crossoversdk.common.CrossoverFeature
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.util.logging.LoggerFacade

internal class COSettingRepositoryImpl : COSettingRepository {

  override var applicationName: String? = null
    private set
  override var coRequest: CORequest? = null
    private set
  override var paymentCallback: COCallback? = null
    private set
  override var environment: COEnvironment = COEnvironment.PROD
    private set
  override var enabledFeatures: List<CrossoverFeature> = ArrayList()
    private set
  /**
   * Unlike the other properties, this one can also be written from outside the class.
   */
  override var localSessionId: String = ""

  private fun setFeatures(features: List<COFeature>) {
    val mapped = features.mapNotNull { it.toCrossoverFeature() }
    // The list is replaced rather than added to, so each setOptions call discards the features
    // from earlier calls.
    enabledFeatures = mapped
    LoggerFacade.log(message = "setFeatures: $features, enabledFeatures: $enabledFeatures")
  }

  // Features with an unknown key are ignored
  private fun COFeature.toCrossoverFeature(): CrossoverFeature? {
    return when (key) {
      CrossoverFeature.SslPinningDisable.key -> CrossoverFeature.SslPinningDisable
      CrossoverFeature.ManualEnterSumEnableFeature.key -> CrossoverFeature.ManualEnterSumEnableFeature
      else -> null
    }
  }

  override fun saveStartSDKParameters(request: CORequest, appName: String?, callback: COCallback) {
    coRequest = request
    applicationName = appName
    paymentCallback = callback
  }

  override fun setOptions(environment: COEnvironment, features: List<COFeature>) {
    this.environment = environment
    setFeatures(features)
  }
}
