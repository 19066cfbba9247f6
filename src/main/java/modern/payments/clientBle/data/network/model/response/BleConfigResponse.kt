package modern.payments.clientBle.data.network.model.response

import Ya.b_2
import java.util.ArrayList

data class BleConfigResponse(
    @b_2("bleSettings")
    val bleSettings: BleSettings,
    @b_2("clientSettings")
    val clientSettings: ClientSettings,
) {

    /**
     * featureToggles, sslPins and staticStrings are nullable, so an absent list stays null rather
     * than becoming empty.
     */
    data class ClientSettings(
        @b_2("videoContent")
        val videoContent: VideoContent,
        @b_2("boarding")
        val boarding: Boarding,
        @b_2("featureToggles")
        val featureToggles: ArrayList<FeatureToggleResponse>?,
        @b_2("sslPins")
        val sslPins: ArrayList<String>?,
        @b_2("staticStrings")
        val staticStrings: StaticStringsResponse?
    ) {

        data class VideoContent(
            @b_2("errorUrl")
            val errorUrl: String,
            @b_2("paymentUrl")
            val paymentUrl: String,
            @b_2("successUrl")
            val successUrl: String,
            @b_2("terminalUrl")
            val terminalUrl: String
        )

        /**
         * Only boardingImage is required; every detection field defaults to null, so callers must
         * handle any of them being absent.
         */
        data class Boarding(
            @b_2("boardingImage")
            val boardingImage: String,
            @b_2("detectionBoardingImage")
            val detectionBoardingImage: String? = null,
            @b_2("timeDetectionIntervalMin")
            val timeDetectionIntervalMin: Int? = null,
            @b_2("numberDetectionPerDay")
            val numberDetectionPerDay: Int? = null,
            @b_2("detectionBoardingTitle")
            val detectionBoardingTitle: String? = null,
            @b_2("detectionBoardingSubtitle")
            val detectionBoardingSubtitle: String? = null,
        )

        /**
         * Both fields are nullable, so an entry may lack its name, its value, or both.
         */
        data class FeatureToggleResponse(
            @b_2("name")
            val name: String?,
            @b_2("value")
            val value: Boolean?
        )

        data class StaticStringsResponse(
            @b_2("npmLinkText")
            val npmLinkText: String? = null
        )
    }

    /**
     * deviceInfo can be either null or an empty list, so callers must treat both as "no entries".
     * terminalInfo defaults to an empty list and is never null.
     */
    data class BleSettings(
        @b_2("characteristicUUID")
        val characteristicUUID: String,
        @b_2("serviceCharacteristicUUID")
        val serviceCharacteristicUUID: String,
        @b_2("hintTerminalInfo")
        val hintTerminalInfo: List<TerminalInfo>,
        @b_2("kalmanFilter")
        val kalmanFilter: KalmanFilter,
        @b_2("manufactureData")
        val manufactureData: String,
        @b_2("maxPartLength")
        val maxPartLength: Int,
        @b_2("serviceUUID")
        val serviceUUID: String,
        @b_2("targetRSSI")
        val targetRSSI: Float,
        @b_2("detectionRadius")
        val detectionRadius: Float? = null,
        @b_2("terminalInfo")
        val terminalInfo: List<TerminalInfo> = emptyList(),
        @b_2("deviceInfo")
        val deviceInfo: List<DeviceInfo>? = emptyList(),
        @b_2("terminalNeedHelpRSSI")
        val terminalNeedHelpRSSI: Int,
        @b_2("terminalNeedHelpTimeInterval")
        val terminalNeedHelpTimeInterval: Int,
        @b_2("timeout")
        val timeout: Int
    ) {

        /**
         * One entry pairs a list of model strings with a shared list of terminal entries.
         */
        data class DeviceInfo(
            @b_2("model")
            val model: List<String>,
            @b_2("terminalInfo")
            val terminalInfo: List<TerminalInfo>,
        )

        data class TerminalInfo(
            @b_2("model")
            val model: String,
            @b_2("rssi")
            val rssi: Float
        )

        data class KalmanFilter(
            @b_2("initialError")
            val initialError: Double,
            @b_2("measurementNoise")
            val measurementNoise: Double,
            @b_2("processNoise")
            val processNoise: Double
        )
    }
}
