/*
 * Keeps the BLE client's remote settings in shared preferences and serves them to the rest of the
 * SDK. requestBleConfig runs under a mutex. It returns the stored settings while they are under
 * eight hours old; otherwise it fetches them through the API, writes each part as JSON under its
 * own key, stamps the time and hands the media URLs to the files manager. The property getters and
 * isFeatureEnabled each parse one stored key with Gson and fall back to a built-in default when
 * the key is missing or unreadable. The file-level extensions rebuild the same values from the
 * same keys, so key names must match between writer and readers.
 */
package modern.payments.clientBle.data.repository

import com.google.gson.Gson

import android.util.Log

import modern.payments.ble.api.model.BleInitConfig
import modern.payments.clientBle.api.BleSdkError
import modern.payments.clientBle.data.network.api.UnsafeCallBleApi
import modern.payments.clientBle.data.network.mapper.toClientBleSettings
import modern.payments.clientBle.data.repository.util.callApiWithResult
import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.manager.RemoteFilesManager
import modern.payments.clientBle.domain.model.response.ClientBleSettings
import modern.payments.clientBle.domain.model.response.DetectionBoardingSettings
import modern.payments.clientBle.domain.model.response.FeatureToggle
import modern.payments.clientBle.domain.model.response.StaticStrings
import modern.payments.clientBle.domain.model.response.isFeatureEnabled
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.domain.util.Result
import modern.payments.clientBle.util.FeatureName
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

import kotlinx.coroutines.sync.Mutex
import com.google.gson.reflect.TypeToken
import modern.payments.clientBle.data.storage.CustomSharedPreferences
import modern.payments.clientBle.domain.model.response.MediaContent

class ConfigRepositoryImpl(
    private val unsafeCallBleApi: UnsafeCallBleApi,
    private val sharedPreferences: DefaultSharedPreferences,
    private val filesManager: RemoteFilesManager,
) : ConfigRepository {
    /**
     * Serialises requestBleConfig so concurrent callers do not both fetch. After a successful
     * fetch, a caller that was waiting sees the fresh timestamp and gets the cached copy. Mutex is
     * not reentrant, so nothing inside the locked section may call requestBleConfig again.
     */
    private val bleSettingsMutex: Mutex = Mutex()

    companion object {
        // 8 * 60 * 60 * 1000 = 28,800,000 ms, which fits in Int and is widened to Long in the
        // comparison below.
        private const val INTERVAL_TO_REQUEST_CONFIG_IN_MS = 8 * 60 * 60 * 1000 // 8 часов
        private val DEFAULT_PINS = arrayListOf(
            "sha256/AcoaewjULXO16biY5lTYoeDGuovoBDGKMgwh3fyDjDY=",
            "sha256/7elmVcrqe5LqpkOcZLcur1PUzJuCB56JAjzUweAxS2E=",
            "sha256//0dtGYhzswe7rkib0RghjZxEr3YWaSBq4+Y8XsupaA8=",
            "sha256/StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc=",
            "sha256/y3vNVBO0Y3t18Ptvq1H8GfT1umCQ7sWIpsRDWfaYKWU=",
            "sha256/rk2I2etvSahZka3FPKyvABNS0NJaDCduKDeQ5Vvg/Xs=",
            "sha256/aTyaprJFs7AmFjd1CGPq22wkihblLW9LyQyGu/MtcEI=",
            "sha256/6X/tipg/L8FK8Oc1cjhP4TcNp/U8JnO3GO4yMUhDe8g=",
            "sha256/StBNet6h9JVhiRNnUJJaqVodKayDe7uOe/7RYUQKlZc=",
            "sha256/ntanPjaW+UC/Mb2BIAIrvAXCvtLDNKCMLs1Xx/vKdew=",
            "sha256/51t6hujsfEHCH8pdeQOQNXpLBmtVMRHKGCGMr0aaUCA=",
            "sha256/lZQ0O+em1LPS8kY2F9L1inuZqX3hLyVtK2eE/QGwtHE=",
            "sha256/8QZ8IP8eIVucIeSJlXYpDWqr4hJGHHJ44Vhxw74AJ2I=",
            "sha256/Hvg1vtIyoLNwd/q1o8J6J1zleXDE3Ku+l+IuuGeUrA8=",
            "sha256/Y1db38krmbU9naZ99xCN/hN3Ci3u33cN24J9Om97rJk=",
            "sha256/hJqfiOBhkcj3DTzwD2tzAgzJCjLiUtDyhbdg5EV+3eA=",
            "sha256/Pe9BkV1HAUOUvUTlIVqn52XKxeOoI9bJigkTxfn1+3M=",
            "sha256/CHD2TZwSaVYFJxRKDCyxgZmqzizM3JNzmmHo9147eV4=",
            "sha256/BEeqSxjEi56NsW6RgJKG3Sfv1qULqA0whOuecLqOHco=",
            "sha256/ArgiDAcHKNt3HZrFnlRSHE7drSGng7smz98ZwdsPrjc=",
            "sha256/DtiMgKfvq4Vd82liS43XPyIF8uKFgtibeoCqDOj/86E="
        )

        // The comparison is strictly greater, so a timestamp exactly 28,800,000 ms old still
        // counts as fresh. The stored default of 0 gives a difference of the whole epoch time and
        // forces a request. A clock set backwards gives a negative difference and keeps the cache.
        private fun isNeedConfigRequest(timestampMs: Long): Boolean =
            (System.currentTimeMillis() - timestampMs) > INTERVAL_TO_REQUEST_CONFIG_IN_MS
    }

    /**
     * Shares requestBleConfig's cache and locking. Any non-success result becomes
     * RemoteConfigIsNull, carrying the failure's exception when there is one and null otherwise.
     */
    override suspend fun getBoardingBleConfig(): Result<DetectionBoardingSettings> =
        when (val result = requestBleConfig()) {
            is Result.Success -> Result.Success(result.data.boarding)
            else -> Result.Failure(BleSdkError.RemoteConfigIsNull((result as? Result.Failure)?.exception))
        }

    /**
     * Reads only the stored boarding key, with no age check and no network call, so it can return
     * data older than eight hours, or null before the first fetch.
     */
    override fun getCachedBoardingBleConfig(): DetectionBoardingSettings? =
        sharedPreferences.getBoardingConfig()

    override val moduleBleConfig: BleInitConfig get() {
        val config: BleInitConfig? = try {
            val data = sharedPreferences.getData("BLE_MODULE_SDK_CONFIG_KEY", "")
            // Gson returns null for the empty default, which lands on BleManager.BLE_INIT_CONFIG
            // below. Malformed JSON throws and reaches the same default through the catch.
            Gson().fromJson(data, BleInitConfig::class.java)
        } catch (e: Exception) {
            LoggerFacade.log("tryCatchNull catch error: $e", priority = Priority.ERROR)
            Log.i("CATCH BLOCK EXCEPTION", e.toString())
            null
        }
        return config ?: BleManager.BLE_INIT_CONFIG
    }

    override val sslPins: ArrayList<String> get() {
        val pins: ArrayList<String>? = try {
            val data = sharedPreferences.getData("BLE_SSL_PINS_KEY", "")
            val type = object : TypeToken<ArrayList<String>>() {}.type
            val parsed: ArrayList<String>? = Gson().fromJson(data, type)
            // An empty stored list falls back to the default pins
            if (parsed.isNullOrEmpty()) null else parsed
        } catch (e: Exception) {
            LoggerFacade.log("tryCatchNull catch error: $e", priority = Priority.ERROR)
            Log.i("CATCH BLOCK EXCEPTION", e.toString())
            null
        }
        return pins ?: DEFAULT_PINS
    }

    override val staticStrings: StaticStrings get() {
        val staticStrings: StaticStrings? = try {
            // getStaticStrings itself turns parse errors into null. Either way, a null here
            // becomes StaticStrings() with its own defaults.
            sharedPreferences.getStaticStrings()
        } catch (e: Exception) {
            LoggerFacade.log("tryCatchNull catch error: $e", priority = Priority.ERROR)
            Log.i("CATCH BLOCK EXCEPTION", e.toString())
            null
        }
        return staticStrings ?: StaticStrings()
    }

    override fun isFeatureEnabled(featureName: FeatureName): Boolean {
        val enabled: Boolean? = try {
            val data = sharedPreferences.getData("BLE_FEATURE_TOGGLES_KEY", "")
            val type = object : TypeToken<ArrayList<FeatureToggle>>() {}.type
            val toggles: ArrayList<FeatureToggle>? = Gson().fromJson(data, type)
            // Once the list parses, its own answer is used even if the list is empty. Only a
            // missing key or unreadable JSON falls back to featureName.defaultValue.
            toggles?.let { it.isFeatureEnabled(featureName) }
        } catch (e: Exception) {
            LoggerFacade.log("tryCatchNull catch error: $e", priority = Priority.ERROR)
            Log.i("CATCH BLOCK EXCEPTION", e.toString())
            null
        }
        return enabled ?: featureName.defaultValue
    }

    override suspend fun removeBleConfigFromStorage() {
        // Removing BLE_CONFIG_TIMESTAMP_KEY makes the next requestBleConfig read a timestamp of 0,
        // fail the age check and go to the network.
        sharedPreferences.removeData(arrayOf(
            "BLE_CONFIG_TIMESTAMP_KEY",
            "BLE_MODULE_SDK_CONFIG_KEY",
            "BLE_BOARDING_CONFIG_KEY",
            "BLE_SSL_PINS_KEY",
            "BLE_FEATURE_TOGGLES_KEY",
            "TERMINAL_VIDEO_KEY",
            "PAYMENT_VIDEO_KEY",
            "ERROR_VIDEO_KEY",
            "SUCCESS_VIDEO_KEY",
            "BOARDING_IMAGE_KEY"
        ))
    }

    /**
     * Every exit runs the finally block's bleSettingsMutex.unlock(), including the early cache
     * return and a thrown exception, so callers never stay blocked after this method returns.
     */
    override suspend fun requestBleConfig(): Result<ClientBleSettings> {
        // Locked before the try, so the finally only ever unlocks a mutex this call actually
        // holds.
        bleSettingsMutex.lock()
        return try {
            // The success path below stores System.currentTimeMillis() here, and toLong() turns
            // whatever getData returns into the Long the age check needs.
            val bleConfigTimeStampInMs = sharedPreferences.getData("BLE_CONFIG_TIMESTAMP_KEY", 0L).toLong()
            val clientBleSettingsInCache = if (isNeedConfigRequest(bleConfigTimeStampInMs)) {
                null
            } else {
                // Gives null if any of the init config, boarding, pins or toggles keys is missing
                // or unreadable, which also sends the call to the network.
                sharedPreferences.getClientBleSettings()
            }

            if (clientBleSettingsInCache != null)
                return Result.Success(clientBleSettingsInCache)

            // callApiWithResult receives a tag, the API call, the mapper to ClientBleSettings and
            // a callback taking the mapped settings. Its Result is this method's return value.
            callApiWithResult(
                "config",
                { unsafeCallBleApi.getBleConfig() },
                { it.toClientBleSettings() },
                { settings ->
                    LoggerFacade.log("Success requestBleConfig $settings")
                    // Each part is written as a separate JSON string, in the shape the getters and
                    // getClientBleSettings parse back with Gson.
                    val json = Gson()
                    val bleInitConfig = json.toJson(settings.bleInitConfig)
                    val boardingInfo = json.toJson(settings.boarding)
                    val pins = json.toJson(settings.sslPins)
                    val featureToggles = json.toJson(settings.featureToggle)
                    val staticStrings = json.toJson(settings.staticStrings)
                    sharedPreferences.apply {
                        putData("BLE_MODULE_SDK_CONFIG_KEY", bleInitConfig)
                        putData("BLE_BOARDING_CONFIG_KEY", boardingInfo)
                        putData("BLE_SSL_PINS_KEY", pins)
                        putData("BLE_FEATURE_TOGGLES_KEY", featureToggles)
                        // The timestamp is written together with the parts, so calls within the
                        // next eight hours are served from them.
                        putData("BLE_CONFIG_TIMESTAMP_KEY", System.currentTimeMillis())
                        LoggerFacade.log("Put STATIC_NPM_LINK_TEXT_KEY = $staticStrings")
                        // getStaticStrings reads this same key.
                        putData("STATIC_NPM_LINK_TEXT_KEY", staticStrings)
                    }
                    // getClientBleSettings reads the video and image keys back, each defaulting to
                    // an empty string.
                    filesManager.saveMediaUrls(settings.mediaContent)
                }
            )
        } finally {
            bleSettingsMutex.unlock()
        }
    }
}

/**
 * Each let stage stops on null, so the result is null unless init config, boarding, pins and
 * toggles all parse; runCatching also turns any exception into null. Media content and static
 * strings never block the result: missing media keys give empty strings and missing static strings
 * give StaticStrings().
 */
private fun CustomSharedPreferences.getClientBleSettings(): ClientBleSettings? {
    return runCatching {
        LoggerFacade.log("Getting ClientBleSettings from shared...")

        val bleInitConfigString = getData("BLE_MODULE_SDK_CONFIG_KEY", "")
        Gson().fromJson(bleInitConfigString, BleInitConfig::class.java).also {
            LoggerFacade.log("Got InitConfig from shared")
        }?.let { bleInitConfig ->

            val boardingConfigString = getData("BLE_BOARDING_CONFIG_KEY", "")
            Gson().fromJson(boardingConfigString, DetectionBoardingSettings::class.java).also {
                LoggerFacade.log("Got DetectionBoardingSettings from shared")
            }?.let { detectionBoardingSettings ->

                getArrayList<String>("BLE_SSL_PINS_KEY").also {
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

                        val staticStrings = getStaticStrings() ?: StaticStrings()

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
    // Gson yields null for the empty default. The reified T keeps the real element type in the
    // TypeToken, so items deserialise as T.
    val res = Gson().fromJson(str, object : TypeToken<ArrayList<T>>() {}.type) as ArrayList<T>?
    return if (res.isNullOrEmpty() && nullIfEmpty)
        null else res
}

/**
 * Never returns null. Missing or unreadable data falls back to BleManager.BLE_INIT_CONFIG and logs
 * a warning.
 */
fun CustomSharedPreferences.getInitConfig(): BleInitConfig  {
    return runCatching {
        val bleInitConfigString = getData("BLE_MODULE_SDK_CONFIG_KEY", "")
        Gson().fromJson(bleInitConfigString, BleInitConfig::class.java).also {
            LoggerFacade.log("Got InitConfig from shared")
        }
    }.getOrNull() ?: BleManager.BLE_INIT_CONFIG.also {
        LoggerFacade.log("WARNING: Got default InitConfig ")
    }
}

/**
 * Missing data returns null without a log, because Gson returns null for an empty string. Only an
 * exception reaches the onFailure log.
 */
fun CustomSharedPreferences.getBoardingConfig(): DetectionBoardingSettings? {
    return runCatching {
        val boardingConfigString = getData("BLE_BOARDING_CONFIG_KEY", "")
        Gson().fromJson(boardingConfigString, DetectionBoardingSettings::class.java).also {
            LoggerFacade.log("Got DetectionBoardingSettings from shared")
        }
    }.onFailure {
        LoggerFacade.log("DetectionBoardingSettings failed: $it")
    }.getOrNull()
}

/**
 * Logs the raw stored JSON on success. Malformed data is logged and gives null, which the callers
 * shown here replace with StaticStrings().
 */
fun CustomSharedPreferences.getStaticStrings(): StaticStrings? {
    return runCatching {
        val staticStringsString = getData("STATIC_NPM_LINK_TEXT_KEY", "")
        Gson().fromJson(staticStringsString, StaticStrings::class.java).also {
            LoggerFacade.log("Got StaticStrings from shared $staticStringsString")
        }
    }.onFailure {
        LoggerFacade.log("StaticStrings failed: $it")
    }.getOrNull()
}
