package ru.selranex.friendsonmap.data.api

/**
 * state is "charging" or "discharging", as set by CasinoService.
 */
data class BatteryInfo(
    val level: Float,
    val lowPowerMode: Boolean,
    val state: String
)
