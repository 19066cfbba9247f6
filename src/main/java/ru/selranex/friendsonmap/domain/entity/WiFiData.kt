package ru.selranex.friendsonmap.domain.entity

/** The Wi-Fi network the device is connected to. */
data class WiFiData(
    val ssid: String?,
    val bssid: String?,
    val rssi: Int
)
