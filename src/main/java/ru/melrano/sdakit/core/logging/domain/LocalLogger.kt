package ru.melrano.sdakit.core.logging.domain

/**
 *  API for logging messages, bound to specific [tag].
 */
public class LocalLogger(
    public val tag: String,
    public val logInternals: LogInternals
) {

    /**
     * Logs debug [message].
     */
    public inline fun d(
        thr: Throwable? = null,
        category: LogCategory = LogCategory.COMMON,
        message: () -> String
    ) {
        // The lambda is passed on unevaluated. Debug text costs nothing unless the mode is
        // LOG_ALWAYS, and nothing goes to analytics.
        logInternals.d(tag, category, thr, message)
    }

    /**
     * Logs error with [message] and attached [thr].
     */
    public inline fun e(
        thr: Throwable? = null,
        category: LogCategory = LogCategory.COMMON,
        message: () -> String
    ) {
        // The message is built once here, before any mode check, so analytics gets it even when
        // local logging is off. The local logger then gets the same string, so the lambda is not
        // evaluated twice.
        val messageString = message()
        // Analytics gets the error first, whatever the log mode. The throwable is sent too when it
        // is non-null.
        logInternals.sendError(messageString, thr)
        logInternals.e(tag, category, thr) { messageString }
    }

    /**
     * Logs info [message] and attached [thr].
     */
    public inline fun i(
        thr: Throwable? = null,
        category: LogCategory = LogCategory.COMMON,
        message: () -> String
    ) {
        // As in e, the text is built eagerly so the breadcrumb is sent regardless of log mode.
        val messageString = message()
        logInternals.sendBreadcrumb(messageString, thr)
        logInternals.i(tag, category, thr) { messageString }
    }

    /**
     * Logs [message] at debug level.
     */
    public inline fun s(
        thr: Throwable?=null,
        category: LogCategory = LogCategory.COMMON,
        message:() -> String,
    ) {
        // Same path as d: debug level, no analytics.
        logInternals.d(tag, category, thr, message)
    }

    /**
     * Logs verbose [message] and attached [thr].
     */
    public inline fun v(
        thr: Throwable? = null,
        category: LogCategory = LogCategory.COMMON,
        message: () -> String
    ) {
        logInternals.v(tag, category, thr, message)
    }

    /**
     * Logs warning with [message] and throwable [thr].
     */
    public inline fun w(
        thr: Throwable? = null,
        category: LogCategory = LogCategory.COMMON,
        message: () -> String
    ) {
        val messageString = message()
        logInternals.sendBreadcrumb(messageString, thr)
        logInternals.w(tag, category, thr) { messageString }
    }

    /**
     * Logs debug [message].
     */
    public inline fun d(message: () -> String) {
        // Named arguments are needed here. A single positional lambda would resolve to this
        // overload and recurse forever.
        d(category = LogCategory.COMMON, message = message)
    }

    /**
     * Logs debug [message] and attached [thr].
     */
    public inline fun d(thr: Throwable?, message: () -> String) {
        d(thr, LogCategory.COMMON, message)
    }

    /**
     * Logs error with [message] and attached [thr].
     */
    public inline fun e(thr: Throwable?, message: () -> String) {
        e(thr, LogCategory.COMMON, message)
    }

    /**
     * Logs error [message].
     */
    public inline fun e(message: () -> String) {
        e(category = LogCategory.COMMON, message = message)
    }

    /**
     * Logs info [message] and attached [thr].
     */
    public inline fun i(thr: Throwable?, message: () -> String) {
        i(thr, LogCategory.COMMON, message)
    }

    /**
     * Logs info [message].
     */
    public inline fun i(message: () -> String) {
        i(category = LogCategory.COMMON, message = message)
    }

    /**
     * Logs verbose [message] and attached [thr].
     */
    public inline fun v(thr: Throwable?, message: () -> String) {
        v(thr, LogCategory.COMMON, message)
    }

    /**
     * Logs verbose [message].
     */
    public inline fun v(message: () -> String) {
        v(category = LogCategory.COMMON, message = message)
    }

    /**
     * Logs warning with [message] and throwable [thr].
     */
    public inline fun w(thr: Throwable?, message: () -> String) {
        w(thr, LogCategory.COMMON, message)
    }

    /**
     * Logs warning with [message].
     */
    public inline fun w(message: () -> String) {
        w(category = LogCategory.COMMON, message = message)
    }

    public companion object

}
