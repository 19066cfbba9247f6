/*
 * Bundles BLE init config, media, boarding settings, feature toggles and SSL pins into one
 * settings object; only staticStrings is nullable.
 */
package modern.payments.clientBle.domain.model.response

import modern.payments.ble.api.model.BleInitConfig

data class ClientBleSettings(
    val bleInitConfig: BleInitConfig,
    val mediaContent: MediaContent,
    val boarding: DetectionBoardingSettings,
    val featureToggle: ArrayList<FeatureToggle>,
    val sslPins: ArrayList<String>,
    val staticStrings: StaticStrings?
)
