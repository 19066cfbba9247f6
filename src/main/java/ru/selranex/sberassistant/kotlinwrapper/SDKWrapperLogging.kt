package ru.selranex.sberassistant.kotlinwrapper

import ru.selranex.logging.Log
import ru.selranex.qsdk.V4options
import ru.selranex.sberassistant.SberAssistantManager
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.logging.domain.CoreLogger
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * The kit logs into the app's log; it logs at all only in the app's verbose mode. A message without
 * a throwable goes to the log's two-argument form, whose sinks need no throwable.
 */
internal class SDKWrapperLogging(manager: SberAssistantManager) : CoreLoggingDependencies {

  override val logMode: LoggerFactory.LogMode =
    if (V4options.verboseMode(manager.activity)) LoggerFactory.LogMode.LOG_ALWAYS
    else LoggerFactory.LogMode.LOG_NEVER

  override val coreLogger: CoreLogger = object : CoreLogger {
    override fun v(tag: String, message: String, throwable: Throwable?) =
      if (throwable == null) Log.v(tag, message) else Log.v(tag, message, throwable)
    override fun d(tag: String, message: String, throwable: Throwable?) =
      if (throwable == null) Log.d(tag, message) else Log.d(tag, message, throwable)
    override fun i(tag: String, message: String, throwable: Throwable?) =
      if (throwable == null) Log.i(tag, message) else Log.i(tag, message, throwable)
    override fun w(tag: String, message: String, throwable: Throwable?) =
      if (throwable == null) Log.w(tag, message) else Log.w(tag, message, throwable)
    override fun e(tag: String, message: String, throwable: Throwable?) =
      if (throwable == null) Log.e(tag, message) else Log.e(tag, message, throwable)
  }
}
