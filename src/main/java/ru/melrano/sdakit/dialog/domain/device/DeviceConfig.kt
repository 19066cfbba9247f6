package ru.melrano.sdakit.dialog.domain.device

import androidx.annotation.Keep
import ru.melrano.sdakit.dialog.domain.config.DialogConfiguration

/**
 * The kind of device the assistant runs on: a phone app or a device of its own, with a TV layout
 * when the host forces one.
 */
@Keep
data class DeviceConfig(
    val integrationMode: DialogConfiguration.IntegrationMode,
    val isTvLayout: Boolean
)
