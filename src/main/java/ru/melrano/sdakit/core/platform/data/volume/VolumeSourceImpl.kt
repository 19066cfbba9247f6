/*
 * Reports the volume of an audio stream as a percentage of its maximum, reading both values from
 * the AudioManager obtained through the application context. getVolumePercent may first write a
 * debug trace, depending on the logger's mode. It then reads the maximum and current volume for
 * the same stream type and scales one against the other. When the audio service is unavailable,
 * both getters yield null and the method returns null instead of a volume.
 */
package ru.melrano.sdakit.core.platform.data.volume

import android.content.Context
import android.media.AudioManager

import javax.inject.Inject

import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LogInternals
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.volume.Volume
import ru.melrano.sdakit.core.platform.domain.volume.VolumeSource

public class VolumeSourceImpl @Inject constructor(
    @AppContext private val context: Context
): VolumeSource {

    /**
     * as? leaves this null when the service is absent or has another type, and both getters below
     * then return null.
     */
    private val audioManager =
        context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager

    private val logger: LocalLogger by ApiHelpers.logTag("VolumeSourceImpl")

    public fun getCurrentVolume(streamType: Int): Int? =
        audioManager?.getStreamVolume(streamType)

    public fun getMaxVolume(streamType: Int): Int? =
        audioManager?.getStreamMaxVolume(streamType)

    override fun getVolumePercent(streamType: Int): Volume? {
        val category = LogCategory.COMMON
        val logInternals: LogInternals = logger.logInternals
        val tag = logger.tag
        // Debug messages are written only when logging is always enabled
        if (logInternals.logMode.invoke() == LoggerFactory.LogMode.LOG_ALWAYS) {
            logInternals.coreLogger.d(logInternals.prepareTag(tag), "getVolumePercent", null)
            logInternals.handleLogRepo(tag, category, "getVolumePercent")
        }
        val maxVolume = getMaxVolume(streamType)
        val currentVolume = getCurrentVolume(streamType)
        return if (maxVolume != null && currentVolume != null) {
            // Integer division truncates, so a current volume of 7 out of a maximum of 15 gives
            // 700 / 15 = 46.
            Volume((currentVolume * 100) / maxVolume)
        } else {
            null
        }
    }

}
