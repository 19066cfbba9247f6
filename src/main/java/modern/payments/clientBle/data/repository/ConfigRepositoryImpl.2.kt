package modern.payments.clientBle.data.repository

import Xa.p_2

import com.google.gson.reflect.TypeToken

import modern.payments.ble.api.model.BleInitConfig
import modern.payments.clientBle.data.storage.CustomSharedPreferences
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.model.response.ClientBleSettings
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import modern.payments.clientBle.domain.model.response.FeatureToggle
import modern.payments.clientBle.domain.model.response.MediaContent
import modern.payments.clientBle.domain.model.response.StaticStrings
import modern.payments.clientBle.util.logging.LoggerFacade

/**
 * Returns null if any step throws or if the init config, boarding settings, SSL pins or toggles
 * come back null. Media and static strings never make it null, because a missing key reads as "".
 */
private fun CustomSharedPreferences.getClientBleSettings(): ClientBleSettings? {
    return runCatching {
        LoggerFacade.log("Getting ClientBleSettings from shared...")

        val bleInitConfigString = getData("BLE_MODULE_SDK_CONFIG_KEY", "")
        // Each ?.let runs the next read only when the previous value is non-null, so the first
        // null skips the rest of the chain.
        p_2().d(BleInitConfig::class.java, bleInitConfigString).also {
            LoggerFacade.log("Got InitConfig from shared")
        }?.let { bleInitConfig ->

            val boardingConfigString = getData("BLE_BOARDING_CONFIG_KEY", "")
            p_2().d(DetectionBoardingSettings::class.java, boardingConfigString).also {
                LoggerFacade.log("Got DetectionBoardingSettings from shared")
            }?.let { detectionBoardingSettings ->

                getArrayList<String>("BLE_SSL_PINS_KEY").also {
                    // nullIfEmpty is left false, so an empty pin or toggle list still builds
                    // settings. Only a null result stops it.
                    LoggerFacade.log("Got ssl pins from shared")
                }?.let { sslPins ->

                    getArrayList<FeatureToggle>("BLE_FEATURE_TOGGLES_KEY").also {
                        LoggerFacade.log("Got toggles from shared")
                    }?.let { featureToggles ->

                        val mediaContent = MediaContent(
                            getData("ERROR_VIDEO_KEY", ""),
                            getData("TERMINAL_VIDEO_KEY", ""),
                            getData("SUCCESS_VIDEO_KEY", ""),
                            getData("PAYMENT_VIDEO_KEY", ""),
                            getData("BOARDING_IMAGE_KEY", "")
                        )

                        val staticStrings = StaticStrings(
                            getData("STATIC_NPM_LINK_TEXT_KEY", "")
                        )

                        ClientBleSettings(
                            bleInitConfig,
                            mediaContent,
                            detectionBoardingSettings,
                            featureToggles,
                            sslPins,
                            staticStrings
                        )
                    }
                }
            }
        }
    }.getOrNull()
}

// Returns null instead of an empty list when nullIfEmpty is set.
private inline fun <reified T> CustomSharedPreferences.getArrayList(key: String, nullIfEmpty: Boolean = false): ArrayList<T>? {
    val str = getData(key, "")
    // T is reified so the TypeToken keeps the element type. The cast does not check the element
    // types at runtime. Exceptions here are not caught and reach the caller.
    val res = p_2().e(str, object : TypeToken<ArrayList<T>>() {}.type) as ArrayList<T>?
    return if (res.isNullOrEmpty() && nullIfEmpty)
        null else res
}

/**
 * Never returns null. A throw or a null result both fall back to BleManager.BLE_INIT_CONFIG.
 */
fun CustomSharedPreferences.getInitConfig(): BleInitConfig  {
    return runCatching {
        val bleInitConfigString = getData("BLE_MODULE_SDK_CONFIG_KEY", "")
        p_2().d(BleInitConfig::class.java, bleInitConfigString).also {
            LoggerFacade.log("Got InitConfig from shared")
        }
    }.getOrNull() ?: BleManager.BLE_INIT_CONFIG.also {
        LoggerFacade.log("WARNING: Got default InitConfig ")
    }
}

/**
 * Only a throw is logged as a failure. A null result is returned without a failure log.
 */
fun CustomSharedPreferences.getBoardingConfig(): DetectionBoardingSettings? {
    return runCatching {
        val boardingConfigString = getData("BLE_BOARDING_CONFIG_KEY", "")
        p_2().d(DetectionBoardingSettings::class.java, boardingConfigString).also {
            LoggerFacade.log("Got DetectionBoardingSettings from shared")
        }
    }.onFailure {
        LoggerFacade.log("DetectionBoardingSettings failed: $it")
    }.getOrNull()
}

fun CustomSharedPreferences.getStaticStrings(): StaticStrings? {
    return runCatching {
        val staticStringsString = getData("STATIC_NPM_LINK_TEXT_KEY", "")
        p_2().d(StaticStrings::class.java, staticStringsString).also {
            LoggerFacade.log("Got StaticStrings from shared $staticStringsString")
        }
    }.onFailure {
        LoggerFacade.log("StaticStrings failed: $it")
    }.getOrNull()
}
