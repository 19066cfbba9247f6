package ru.selranex.friendsonmap.data.api

/**
 * platform defaults to "android", and networkType to null.
 */
data class DeviceInfo(
    val appInstanceId: String,
    val appVersion: String?,
    val os: String?,
    val device: String?,
    val networkType: String? = null,
    val platform: String = "android"
)
