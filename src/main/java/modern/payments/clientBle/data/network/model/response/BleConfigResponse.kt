/*
 * Models the JSON body of a configuration response as nested immutable data classes, with
 * `@SerializedName` binding each property to its JSON key. The top level splits into `BleSettings`
 * (UUID strings, RSSI thresholds, filter parameters and per-model terminal entries) and
 * `ClientSettings` (media URLs, boarding content, toggles, pin strings and static text). Nothing
 * here holds logic, so consumers just read fields after deserialization.
 */
package modern.payments.clientBle.data.network.model.response

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class BleConfigResponse(
    @SerializedName("bleSettings")
    val bleSettings: BleSettings,
    @SerializedName("clientSettings")
    val clientSettings: ClientSettings,
) {

    /**
     * Nullable fields here (`featureToggles`, `sslPins`, `staticStrings`) may be absent, so
     * readers must handle null, while `videoContent` and `boarding` are declared non-null.
     */
    data class ClientSettings(
        @SerializedName("videoContent")
        val videoContent: VideoContent,
        @SerializedName("boarding")
        val boarding: Boarding,
        @SerializedName("featureToggles")
        val featureToggles: ArrayList<FeatureToggleResponse>?,
        @SerializedName("sslPins")
        val sslPins: ArrayList<String>?,
        @SerializedName("staticStrings")
        val staticStrings: StaticStringsResponse?
    ) {

        data class VideoContent(
            @SerializedName("errorUrl")
            val errorUrl: String,
            @SerializedName("paymentUrl")
            val paymentUrl: String,
            @SerializedName("successUrl")
            val successUrl: String,
            @SerializedName("terminalUrl")
            val terminalUrl: String
        )

        /**
         * Only `boardingImage` is declared required; every other field is nullable with a `null`
         * default.
         */
        data class Boarding(
            @SerializedName("boardingImage")
            val boardingImage: String,
            @SerializedName("detectionBoardingImage")
            val detectionBoardingImage: String? = null,
            @SerializedName("timeDetectionIntervalMin")
            val timeDetectionIntervalMin: Int? = null,
            @SerializedName("numberDetectionPerDay")
            val numberDetectionPerDay: Int? = null,
            @SerializedName("detectionBoardingTitle")
            val detectionBoardingTitle: String? = null,
            @SerializedName("detectionBoardingSubtitle")
            val detectionBoardingSubtitle: String? = null,
        )

        /**
         * Both name and value are nullable, so an entry can carry a name with no boolean, or
         * neither.
         */
        data class FeatureToggleResponse(
            @SerializedName("name")
            val name: String?,
            @SerializedName("value")
            val value: Boolean?
        )

        /**
         * Every parameter has a default, so Kotlin also generates a no-argument constructor for
         * this class on the JVM.
         */
        data class StaticStringsResponse(
            @SerializedName("npmLinkText")
            val npmLinkText: String? = null
        )
    }

    /**
     * `terminalInfo` defaults to an empty list, while `deviceInfo` is nullable with an empty-list
     * default, so callers of `deviceInfo` must handle both null and empty.
     */
    data class BleSettings(
        @SerializedName("characteristicUUID")
        val characteristicUUID: String,
        @SerializedName("serviceCharacteristicUUID")
        val serviceCharacteristicUUID: String,
        @SerializedName("hintTerminalInfo")
        val hintTerminalInfo: List<TerminalInfo>,
        @SerializedName("kalmanFilter")
        val kalmanFilter: KalmanFilter,
        @SerializedName("manufactureData")
        val manufactureData: String,
        @SerializedName("maxPartLength")
        val maxPartLength: Int,
        @SerializedName("serviceUUID")
        val serviceUUID: String,
        @SerializedName("targetRSSI")
        val targetRSSI: Float,
        @SerializedName("detectionRadius")
        val detectionRadius: Float? = null,
        @SerializedName("terminalInfo")
        val terminalInfo: List<TerminalInfo> = emptyList(),
        @SerializedName("deviceInfo")
        val deviceInfo: List<DeviceInfo>? = emptyList(),
        @SerializedName("terminalNeedHelpRSSI")
        val terminalNeedHelpRSSI: Int,
        @SerializedName("terminalNeedHelpTimeInterval")
        val terminalNeedHelpTimeInterval: Int,
        @SerializedName("timeout")
        val timeout: Int
    ) {

        /**
         * Groups several model strings with one shared list of `TerminalInfo` entries.
         */
        data class DeviceInfo(
            @SerializedName("model")
            val model: List<String>,
            @SerializedName("terminalInfo")
            val terminalInfo: List<TerminalInfo>,
        )

        /**
         * Pairs one model string with a float `rssi` value.
         */
        data class TerminalInfo(
            @SerializedName("model")
            val model: String,
            @SerializedName("rssi")
            val rssi: Float
        )

        /**
         * Holds three double values named after Kalman filter terms; this file reads none of them.
         */
        data class KalmanFilter(
            @SerializedName("initialError")
            val initialError: Double,
            @SerializedName("measurementNoise")
            val measurementNoise: Double,
            @SerializedName("processNoise")
            val processNoise: Double
        )
    }
}
