package ru.melrano.sdakit.dialog.domain.sbercast

import androidx.annotation.Keep

/**
 * What [SberCast.runApp] starts: the app and the device it runs on.
 */
@Keep
data class CastParams(val deviceId: String, val appId: String)
