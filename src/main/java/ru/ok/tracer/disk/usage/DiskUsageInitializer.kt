/*
 * App Startup initializer that starts DiskUsageTracker on the background executor after
 * TracerInitializer has run.
 */
package ru.ok.tracer.disk.usage

import android.content.Context
import androidx.startup.Initializer
import ru.ok.tracer.utils.TracerExecutors
import ru.ok.tracer.TracerInitializer

class DiskUsageInitializer : Initializer<DiskUsageTracker> {

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return listOf(TracerInitializer::class.java)
  }

  override fun create(context: Context): DiskUsageTracker {
    // Start runs off the calling thread, so create can return DiskUsageTracker before tracking has
    // begun.
    TracerExecutors.backgroundExecutor.execute {
      initializeDiskUsage(context)
    }
    return DiskUsageTracker
  }

  private fun initializeDiskUsage(context: Context) {
    DiskUsageTracker.start(context);
  }
}
