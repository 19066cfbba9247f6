/*
 * Base application class for the tracer: it reports an empty system-info map and returns the
 * shared TracerLoggerDelegates object as its logger.
 */
package ru.ok.tracer

import android.app.Application
import ru.ok.tracer.utils.TracerLoggerDelegate
import ru.ok.tracer.utils.TracerLoggerDelegates

abstract class TracerApplication : Application(), TracerCore, TracerSystemInfoProvider, TracerLoggerProvider {

  override fun getTracerSystemInfo(): Map<String, Any?> {
    return emptyMap()
  }

  override fun getTracerLoggerDelegate(): TracerLoggerDelegate {
    return TracerLoggerDelegates
  }

}
