/*
 * Provides tag helpers for LoggerFactory that read the tag from a reified type. Also provides test
 * doubles: a LocalLogger built with no-op analytics, a no-op log store and a chosen core logger,
 * plus factories that hand out such loggers either silently or printing to standard output.
 */
package ru.melrano.sdakit.core.logging.domain

import kotlin.Lazy
import ru.melrano.sdakit.core.analytics.domain.Analytics
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Обратная совместимость для [LoggerFactory]
 */
@Deprecated(
    message = "Тэг класса нужно указывать через String",
    replaceWith = ReplaceWith("loggerFactory.get(T)")
)
public inline fun <reified T : Any> LoggerFactory.get(): LocalLogger {
    // The tag is the simple class name, so T = LogRepoImpl gives "LogRepoImpl"; an anonymous class
    // gives an empty tag.
    return this.get(T::class.java.simpleName)
}

/**
 * Расширения для совместимости кода.
 */
public inline fun <reified T : Any> LoggerFactory.getWithTag(tag: String): LocalLogger {
    // Example: tag "Net" with T = LogRepoImpl gives "Net/LogRepoImpl".
    return this.get("$tag/${T::class.java.simpleName}")
}

@Deprecated(
    message = "Тэг класса нужно указывать через String",
    replaceWith = ReplaceWith("loggerFactory.lazy(T)")
)
public inline fun <reified T : Any> LoggerFactory.lazy(): Lazy<LocalLogger> {
    // The class name lookup and logger creation run on first access of the Lazy, which uses
    // Kotlin's default synchronized mode.
    return kotlin.lazy { this.get(T::class.java.simpleName) }
}

/**
 * The mode suppliers fix the log mode at LOG_ALWAYS and the repo mode at DISABLED, and the tag and
 * prefix are empty; the default core logger discards every call.
 */
public fun LocalLogger.Companion.mocked(coreLogger: CoreLogger = unitCoreLogger): LocalLogger =
    LocalLogger(
        tag = "",
        logInternals = LogInternals(
            { LoggerFactory.LogMode.LOG_ALWAYS },
            { LoggerFactory.LogRepoMode.DISABLED },
            object : Analytics {
                override fun logError(error: Throwable) {}
                override fun logEvent(name: String, vararg params: Analytics.EventParam) {}
                override fun logMessage(message: String) {}
                override fun setUserProperty(key: String, value: String) {}
            },
            object : LogRepo {
                override fun add(category: LogCategory, tag: String, message: String) {}
                override fun clear() {}
                override suspend fun get(categories: List<LogCategory>): List<LogLine> {
                    // The continuation resumes inside the block, so the call returns an empty list
                    // without really suspending.
                    return suspendCoroutine { continuation -> continuation.resume(emptyList()) }
                }
            },
            coreLogger,
            LoggerFactory.Prefix("")
        )
    )

public fun LoggerFactory.Companion.mocked(): LoggerFactory = object : LoggerFactory {
    // The tag argument is ignored: every logger gets the empty tag and the discarding core logger.
    override fun get(tag: String): LocalLogger = LocalLogger.mocked(unitCoreLogger)

    // В любом случае будет создание ленивое
    override fun lazy(tag: String): Lazy<LocalLogger> = kotlin.lazy { get(tag) }
}

public fun LoggerFactory.Companion.mockedConsole(): LoggerFactory = object : LoggerFactory {
    // Works like mocked() except that lines go to standard output through consoleCoreLogger; the
    // tag passed here is dropped as well.
    override fun get(tag: String): LocalLogger =
        LocalLogger.mocked(consoleCoreLogger)

    // В любом случае будет создание ленивое
    override fun lazy(tag: String): Lazy<LocalLogger> = kotlin.lazy { get(tag) }
}

/**
 * Discards every level's message and throwable.
 */
private val unitCoreLogger: CoreLogger = object : CoreLogger {
    override fun d(tag: String, message: String, th: Throwable?) {}
    override fun e(tag: String, message: String, th: Throwable?) {}
    override fun i(tag: String, message: String, th: Throwable?) {}
    override fun v(tag: String, message: String, th: Throwable?) {}
    override fun w(tag: String, message: String, th: Throwable?) {}
}

private val consoleCoreLogger: CoreLogger = object : CoreLogger {
    // Every level uses this format, so tag "Net" with message "up" prints "Net: up", followed by
    // the throwable's stack trace if there is one; the level itself is not printed.
    private fun log(tag: String, message: String, th: Throwable?) {
        println("$tag: $message")
        th?.printStackTrace()
    }

    override fun d(tag: String, message: String, th: Throwable?) = log(tag, message, th)
    override fun e(tag: String, message: String, th: Throwable?) = log(tag, message, th)
    override fun i(tag: String, message: String, th: Throwable?) = log(tag, message, th)
    override fun v(tag: String, message: String, th: Throwable?) = log(tag, message, th)
    override fun w(tag: String, message: String, th: Throwable?) = log(tag, message, th)
}
