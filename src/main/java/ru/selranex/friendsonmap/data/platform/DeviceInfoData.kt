/*
 * Holds a snapshot of device identity and battery state, built by DeviceInfoProvider.
 */
package ru.selranex.friendsonmap.data.platform

data class DeviceInfoData(
    val deviceName: String,
    val manufacturerName: String,
    val apiVersion: String,
    val batteryPercent: Float,
    val isCharging: Boolean,
    val isBatteryLow: Boolean
)
