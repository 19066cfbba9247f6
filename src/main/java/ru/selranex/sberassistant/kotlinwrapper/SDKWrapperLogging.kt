package ru.selranex.sberassistant.kotlinwrapper

import ru.selranex.logging.Log
import ru.selranex.qsdk.V4options
import ru.selranex.sberassistant.SberAssistantManager
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.logging.domain.CoreLogger
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * The kit logs into the app's log; it logs at all only in the app's verbose mode.
 */
internal class SDKWrapperLogging(manager: SberAssistantManager) : CoreLoggingDependencies {

  override val logMode: LoggerFactory.LogMode =
    if (V4options.verboseMode(manager.activity)) LoggerFactory.LogMode.LOG_ALWAYS
    else LoggerFactory.LogMode.LOG_NEVER

  override val coreLogger: CoreLogger = object : CoreLogger {
    override fun v(tag: String, message: String, throwable: Throwable?) = Log.v(tag, message, throwable)
    override fun d(tag: String, message: String, throwable: Throwable?) = Log.d(tag, message, throwable)
    override fun i(tag: String, message: String, throwable: Throwable?) = Log.i(tag, message, throwable)
    override fun w(tag: String, message: String, throwable: Throwable?) = Log.w(tag, message, throwable)
    override fun e(tag: String, message: String, throwable: Throwable?) = Log.e(tag, message, throwable)
  }
}
