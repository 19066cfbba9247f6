/*
 * Declares the settings the SDK keeps for a session: environment, features, payment callback,
 * start request, app name and a mutable local session id.
 */
package modern.payments.crossoversdk.domain.repository

import modern.payments.crossoversdk.api.COCallback
import modern.payments.crossoversdk.api.COEnvironment
import modern.payments.crossoversdk.api.COFeature
import modern.payments.crossoversdk.api.CORequest
import modern.payments.crossoversdk.common.CrossoverFeature

interface COSettingRepository {

    val environment: COEnvironment

    val enabledFeatures: List<CrossoverFeature>

    val paymentCallback: COCallback?

    var localSessionId: String

    val coRequest: CORequest?

    val applicationName: String?

    fun setOptions(environment: COEnvironment, features: List<COFeature>)

    /**
     * request and callback are non-null here, yet coRequest and paymentCallback are nullable, so
     * readers must handle null.
     */
    fun saveStartSDKParameters(request: CORequest, appName: String?, callback: COCallback)
}
