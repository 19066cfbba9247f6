/*
 * App Startup initializer that runs Tracer.initialize with the context, after LoggerInitializer
 * has run, and returns the Tracer object.
 */
package ru.ok.tracer

import android.content.Context
import androidx.startup.Initializer
import ru.ok.tracer.utils.LoggerInitializer

class TracerInitializer : Initializer<Tracer> {

  override fun dependencies(): List<Class<out Initializer<*>>> {
    return listOf(LoggerInitializer::class.java)
  }

  override fun create(context: Context): Tracer {
    Tracer.initialize(context)
    return Tracer
  }

}
