/*
 * Holds the payment SDK settings as a serializable record read from snake_case keys, where every
 * field has a default so absent keys yield empty credentials, the Prod stage, false flags and no
 * disabled helpers. The stage and the helper list are converted by the two custom serializers.
 */
package ru.selranex.dgismobile.payment.greenpay.sdk.config

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import spay.sdk.api.SPayHelpers
import spay.sdk.api.SPayStage

@Serializable
public data class GreenPayConfigData(
    @SerialName("merchant_login") public val merchantLogin: String = "",
    @SerialName("api_key")        public val apiKey: String = "",
    @Serializable(with = SPayStageSerializer::class)
    public val stage: SPayStage = SPayStage.Prod,
    @SerialName("enable_bnpl")      public val enableBnpl: Boolean = false,
    @SerialName("enable_logging")   public val enableLogging: Boolean = false,
    @SerialName("result_view_needed") public val resultViewNeeded: Boolean = false,
    @SerialName("disabled_helpers")
    @Serializable(with = SPayHelpersListSerializer::class)
    public val disabledHelpers: List<SPayHelpers> = emptyList(),
) {
    /**
     * True only when both apiKey and merchantLogin contain a non-whitespace character; no other
     * field is checked, so a config with all other fields left at their defaults still passes.
     */
    public val isValid: Boolean
        get() = apiKey.isNotBlank() && merchantLogin.isNotBlank()
}
