package ru.ok.tracer.crash.report

import android.content.Context
import crashreport.CrashReport
import startup.StartupInitializer
import ru.ok.tracer.TracerInitializer

class CrashReportInitializer : StartupInitializer {

  /**
   * Listed so that Tracer is initialized before the crash reporter is installed.
   */
  override fun dependencies(): List<Class<*>> {
    return listOf(TracerInitializer::class.java)
  }

  override fun createLogger(context: Context): CrashReport {
    CrashReport.install(context)
    return CrashReport
  }
}
