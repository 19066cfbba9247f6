package ru.ok.tracer

import android.content.Context
import core.Tracer
import startup.StartupInitializer
import ru.ok.tracer.utils.LoggerInitializer

class TracerInitializer : StartupInitializer {

  /**
   * Listed so that logging is set up before Tracer is initialized.
   */
  override fun dependencies(): List<Class<*>> {
    return listOf(LoggerInitializer::class.java)
  }

  override fun createLogger(context: Context): Tracer {
    Tracer.initialize(context)
    return Tracer
  }

}
