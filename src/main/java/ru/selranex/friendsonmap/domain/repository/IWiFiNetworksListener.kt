package ru.selranex.friendsonmap.domain.repository

import ru.selranex.friendsonmap.domain.entity.WifiScanResult

/**
 * Contract to start Wi-Fi scanning with an interval and a result callback, and to stop it.
 */
interface IWiFiNetworksListener {
    fun start(interval: Long, callback: (WifiScanResult) -> Unit)
    fun stop()
}
