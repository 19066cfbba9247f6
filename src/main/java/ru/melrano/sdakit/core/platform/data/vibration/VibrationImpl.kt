/*
 * Triggers one device vibration of a requested length through the vibrator system service taken
 * from the application context. On API 26 and later it builds a one-shot effect at default
 * amplitude, and older devices get the legacy duration-only call. When no vibrator service is
 * returned, nothing happens.
 */
package ru.melrano.sdakit.core.platform.data.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

import javax.inject.Inject

import ru.melrano.sdakit.core.di.platform.AppContext
import ru.melrano.sdakit.core.platform.domain.vibration.Vibration

/**
 * Default implementation for [Vibration].
 */
public class VibrationImpl @Inject constructor(
    @AppContext
    public val context: Context
) : Vibration {

    override fun vibrateOnce(vibeDuration: Vibration.VibeDuration) {
        val vibrator =
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator?.vibrate(
                VibrationEffect.createOneShot(
                    vibeDuration.duration,
                    VibrationEffect.DEFAULT_AMPLITUDE
                )
            )
        } else {
            // Legacy overload that takes only the length in milliseconds, with no amplitude
            // control.
            vibrator?.vibrate(vibeDuration.duration)
        }
    }
}
