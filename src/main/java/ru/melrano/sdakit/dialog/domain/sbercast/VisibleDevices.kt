package ru.melrano.sdakit.dialog.domain.sbercast

import androidx.annotation.Keep

/**
 * Devices that [SberCast] currently sees, by their ids.
 */
@Keep
data class VisibleDevices(val devices: List<String>)
