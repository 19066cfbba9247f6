/*
 * App Startup initializer that installs CrashReport with the context; listing TracerInitializer as
 * a dependency makes Tracer initialize first.
 */
package ru.ok.tracer.crash.report

import android.content.Context
import androidx.startup.Initializer
import ru.ok.tracer.TracerInitializer

class CrashReportInitializer : Initializer<CrashReport> {

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return listOf(TracerInitializer::class.java)
  }

  override fun create(context: Context): CrashReport {
    CrashReport.install(context)
    return CrashReport
  }
}
