package ru.melrano.sdakit.platform.layer.domain

/**
 * What the platform tells the voice server about itself.
 */
data class PlatformInfo(val appVersion: String, val deviceId: String)
