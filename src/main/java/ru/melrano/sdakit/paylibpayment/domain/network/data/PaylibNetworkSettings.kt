package ru.melrano.sdakit.paylibpayment.domain.network.data

/**
 * Settings of the payments backend's HTTP calls.
 *
 * @property timeoutMillis Time a whole call may take.
 */
data class PaylibNetworkSettings(
    val timeoutMillis: Long = 30_000L,
)
