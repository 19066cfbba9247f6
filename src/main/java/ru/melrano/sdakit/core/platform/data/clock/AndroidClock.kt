package ru.melrano.sdakit.core.platform.data.clock

import android.os.SystemClock
import javax.inject.Inject
import ru.melrano.sdakit.core.platform.domain.clock.PlatformClock

/**
 * [PlatformClock] on the Android clocks.
 */
public class AndroidClock @Inject constructor() : PlatformClock {

    override fun currentThreadTimeMillis(): Long = SystemClock.currentThreadTimeMillis()

    override fun elapsedRealtime(): Long = SystemClock.elapsedRealtime()

    override fun elapsedRealtimeNanos(): Long = SystemClock.elapsedRealtimeNanos()

    override fun nanoTime(): Long = System.nanoTime()

    override fun now(): Long = System.currentTimeMillis()
}
