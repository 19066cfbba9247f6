/*
 * Holds the base and card-payment URLs, with debug logging off unless set.
 */
package ru.selranex.dgismobile.gassdk.core.network.config

data class NetworkConfig(
    val baseUrl: String,
    val cardPaymentUrl: String,
    val isDebugLogs: Boolean = false,
)
