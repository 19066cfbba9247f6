/*
 * Parses a JSON string into the payment settings and exposes them as read-only properties for the
 * SDK code. setConfig first clears the enabled flag, and only a decoded, valid config turns it
 * back on and replaces the stored data. A blank, empty-object, invalid or undecodable input leaves
 * it disabled but keeps the previous data. The getters always read whatever data is currently
 * stored.
 */
package ru.selranex.dgismobile.payment.greenpay.sdk.config

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json

import ru.selranex.dgismobile.payment.greenpay.sdk.GreenPayLogger

import spay.sdk.api.SPayHelpers
import spay.sdk.api.SPayStage

object GreenPayConfig {
    private const val MIN_NOT_MASKED_LENGTH = 10

    private const val TAG = "GreenPay/Config"

    private var enabled: Boolean = false

    val isEnabled: Boolean
        get() = enabled

    private var config = GreenPayConfigData()

    private val strictJson = Json {
        ignoreUnknownKeys = true
        // Strict parsing rejects malformed JSON, while extra keys are tolerated and dropped.
        isLenient = false
    }

    fun setConfig(json: String) {
        enabled = false
        val str = json.trim()
        if (str.isBlank() || str == "{}") {
            GreenPayLogger.d(TAG, "Greenpay config not initialized")
            return
        }
        try {
            val data = strictJson.decodeFromString(GreenPayConfigData.serializer(), str)
            if (!data.isValid) {
                GreenPayLogger.w(TAG, "Greenpay config is invalid — missing required fields")
                return
            }

            // Every occurrence of the key text in the raw JSON is swapped for its mask before the
            // string is logged.
            val masked = str.replace(data.apiKey, maskApiKey(data.apiKey))

            enabled = true
            config = data
            GreenPayLogger.d(TAG, "Greenpay sdk config set. $masked")
        } catch (e: SerializationException) {
            GreenPayLogger.e(TAG, "Deserialization error: ${e.message}", e)
        }
    }

    /**
     * Keys of 10 or more characters keep only their first and last characters, so a 12-character
     * key abcdefghijkl becomes a***l. Shorter keys become just ***.
     */
    private fun maskApiKey(key: String): String =
        key.takeIf { it.length >= MIN_NOT_MASKED_LENGTH }
            ?.let { "${it.first()}***${it.last()}" } ?: "***"

    val apiKey: String get() = config.apiKey
    val isBnplEnabled: Boolean get() = config.enableBnpl
    val isLoggingEnabled: Boolean get() = config.enableLogging
    val isResultViewNeeded: Boolean get() = config.resultViewNeeded
    val disabledHelpers: List<SPayHelpers> get() = config.disabledHelpers
    val merchantLogin: String get() = config.merchantLogin
    val stage: SPayStage get() = config.stage
}
