/*
 * Carries the current WiFiData; the field may be null.
 */
package ru.selranex.friendsonmap.data.api

import ru.selranex.friendsonmap.domain.entity.WiFiData

data class NetworkInfo(
    val currentWifi: WiFiData?
)
