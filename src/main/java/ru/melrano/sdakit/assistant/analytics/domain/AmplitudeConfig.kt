/*
 * Holds the API key and endpoint URL for Amplitude analytics, with ready-made endpoint constants;
 * the DEV, IFT and PSI constants all hold the same test URL.
 */
package ru.melrano.sdakit.assistant.analytics.domain

import androidx.annotation.Keep

@Keep
data class AmplitudeConfig(
    val apiKey: String,
    val endpoint: String
) {
    companion object {
        const val PROM_ENDPOINT = "https://analytics.example/amplitude/telemetry/x-form"
        const val DEV_ENDPOINT = "https://test.analytics.example/amplitude/telemetry/x-form"
        const val IFT_ENDPOINT = "https://test.analytics.example/amplitude/telemetry/x-form"
        const val PSI_ENDPOINT = "https://test.analytics.example/amplitude/telemetry/x-form"
    }
}
