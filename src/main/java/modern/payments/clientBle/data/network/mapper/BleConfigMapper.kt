/*
 * Maps a network BleConfigResponse into domain ClientBleSettings. Terminal info for the BLE config
 * is chosen by matching this phone's name against per-device model lists, with a fallback to the
 * general list. Kalman filter values that fail to convert become null rather than failing the
 * mapping. Media URLs pass through toProxyUrl. Malformed feature toggles are dropped, and the
 * surviving toggles decide whether detection boarding is enabled. Missing optional values get
 * fixed defaults.
 */
package modern.payments.clientBle.data.network.mapper

import android.os.Build

import kotlin.time.Duration.Companion.minutes

import modern.payments.ble.api.model.BleInitConfig
import modern.payments.clientBle.data.network.model.response.BleConfigResponse
import modern.payments.clientBle.data.util.exception.RequiredFieldMissingException
import modern.payments.clientBle.domain.model.response.ClientBleSettings
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import modern.payments.clientBle.domain.model.response.FeatureToggle
import modern.payments.clientBle.domain.model.response.MediaContent
import modern.payments.clientBle.domain.model.response.StaticStrings
import modern.payments.clientBle.domain.model.response.isFeatureEnabled
import modern.payments.clientBle.presentation.util.extension.toProxyUrl
import modern.payments.clientBle.util.FeatureName
import modern.payments.clientBle.util.logging.LoggerFacade

/**
 * If any conversion throws, the whole filter is null.
 */
private fun BleConfigResponse.BleSettings.KalmanFilter.toBleKalmanFilter(): BleInitConfig.KalmanFilter? =
    runCatching {
        BleInitConfig.KalmanFilter(
            processNoise.toFloat(),
            measurementNoise.toFloat(),
            initialError.toFloat(),
        )
    }.getOrNull()

private fun BleConfigResponse.BleSettings.toBleTerminalInfo(): List<BleInitConfig.TerminalInfo> {
    val deviceName = getDeviceName()

    LoggerFacade.log("Searching info for model $deviceName...")

    // This takes the first device entry with a model equal to the device name, ignoring case. For
    // example, "Google Pixel 7" matches "google pixel 7". It falls back to the top-level list when
    // deviceInfo is null, when nothing matches, or when the matched entry has no terminalInfo.
    // Otherwise it returns an empty list.
    val currentBleTerminalInfo: List<BleConfigResponse.BleSettings.TerminalInfo> =
        deviceInfo?.firstOrNull { deviceInfo ->
            deviceInfo.model.firstOrNull { model ->
                model.equals(deviceName, ignoreCase = true)
            } != null
        }?.terminalInfo ?: terminalInfo.orEmpty()

    // The log lists the entries as "model: rssi", joined by ";".
    return currentBleTerminalInfo.map { BleInitConfig.TerminalInfo(it.model, it.rssi) }
        .also { info -> LoggerFacade.log("Terminal info ${info.joinToString(";") { "${it.model}: ${it.rssi}" }}") }
}

// Model name, prefixed by the manufacturer unless the model already starts with it
private fun getDeviceName(): String = runCatching {
    val model: String = Build.MODEL
    val manufacturer: String = Build.MANUFACTURER
    // With manufacturer "Google" and model "Pixel 7", this gives "Google Pixel 7". The model
    // "Xiaomi 12" stays as is. If reading Build throws, the name is empty.
    if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
}.getOrNull().orEmpty()

fun BleConfigResponse.toClientBleSettings(): ClientBleSettings {
    // When the response has no detectionRadius, it defaults to -90.
    val bleInitConfig = BleInitConfig(
        serviceUUID = bleSettings.serviceUUID,
        characteristicUUID = bleSettings.characteristicUUID,
        serviceCharacteristicUUID = bleSettings.serviceCharacteristicUUID,
        targetRSSI = bleSettings.targetRSSI,
        terminalInfo = bleSettings.toBleTerminalInfo(),
        maxPartLength = bleSettings.maxPartLength,
        timeout = bleSettings.timeout,
        manufactureData = bleSettings.manufactureData,
        kalmanFilter = bleSettings.kalmanFilter.toBleKalmanFilter(),
        detectionRadius = bleSettings.detectionRadius ?: -90f,
    )
    val mediaContent = clientSettings.videoContent.run {
        val paymentProxyUrl = paymentUrl.toProxyUrl()
        val successProxyUrl = successUrl.toProxyUrl()
        val errorProxyUrl = errorUrl.toProxyUrl()
        val terminalProxyUrl = terminalUrl.toProxyUrl()
        // The arguments are positional and must follow MediaContent's parameter order: error,
        // terminal, success, payment, then the boarding image.
        MediaContent(
            errorProxyUrl,
            terminalProxyUrl,
            successProxyUrl,
            paymentProxyUrl,
            clientSettings.boarding.boardingImage,
        )
    }
    // Null toggles become an empty list, so isFeatureEnabled always gets a list.
    val featureToggles = clientSettings.featureToggles?.toModelArray() ?: ArrayList()

    return ClientBleSettings(
        bleInitConfig = bleInitConfig,
        mediaContent = mediaContent,
        boarding = clientSettings.boarding.run {
            DetectionBoardingSettings(
                image = detectionBoardingImage,
                timeDetectionIntervalMs = (timeDetectionIntervalMin ?: 5).minutes.inWholeMilliseconds,
                numberDetectionPerDay = numberDetectionPerDay ?: 5,
                featureEnabled = featureToggles.isFeatureEnabled(FeatureName.FEATURE_BOARDING)
                        && !detectionBoardingImage.isNullOrEmpty(),
                title = detectionBoardingTitle.orEmpty(),
                subtitle = detectionBoardingSubtitle.orEmpty(),
            )
        },
        featureToggle = featureToggles,
        sslPins = clientSettings.sslPins ?: ArrayList(),
        staticStrings = clientSettings.staticStrings?.run {
            // staticStrings stays null when the response has none.
            StaticStrings(
                npmLinkText = npmLinkText
            )
        }
    )
}

/**
 * An entry whose toModel throws is skipped. For example, three entries with one missing its value
 * give two toggles.
 */
private fun ArrayList<BleConfigResponse.ClientSettings.FeatureToggleResponse>.toModelArray() =
    ArrayList(mapNotNull { runCatching { it.toModel() }.getOrNull() })

/**
 * Throws RequiredFieldMissingException naming the absent field. toModelArray catches it and drops
 * the entry.
 */
private fun BleConfigResponse.ClientSettings.FeatureToggleResponse.toModel() = FeatureToggle(
    name = name ?: throw RequiredFieldMissingException("name"),
    value = value ?: throw RequiredFieldMissingException("value"),
)
