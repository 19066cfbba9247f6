package ru.selranex.friendsonmap.domain.entity

/** One Wi-Fi scan: the networks seen and when. */
data class WifiScanResult(
    val timestamp: Long,
    val networks: List<WiFiData>
)
