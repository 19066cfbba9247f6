package ru.ok.tracer.disk.usage

import android.content.Context
import diskusage.DiskUsageTracker
import startup.StartupInitializer
import common.TracerExecutors
import ru.ok.tracer.TracerInitializer

class DiskUsageInitializer : StartupInitializer {

  override fun dependencies(): List<Class<*>> {
    return listOf(TracerInitializer::class.java)
  }

  override fun createLogger(context: Context): DiskUsageTracker {
    // Started off the calling thread so startup isn't blocked. The tracker is returned before
    // start() has run.
    TracerExecutors.backgroundExecutor.execute {
      initializeDiskUsage(context)
    }
    return DiskUsageTracker
  }

  private fun initializeDiskUsage(context: Context) {
    DiskUsageTracker.start(context);
  }
}
