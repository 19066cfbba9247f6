/*
 * Wraps Android's RemoteCallbackList so that registering, unregistering, killing, cookie lookups
 * and broadcasts all run under one ReentrantLock, and each change to the list is logged. The
 * broadcast helpers each pair beginBroadcast with finishBroadcast and catch failures per callback.
 * Debug messages are built only in LOG_ALWAYS mode, while errors are always passed to sendError.
 */
package ru.melrano.sdakit.core.utils

import android.os.Binder
import android.os.IInterface
import android.os.RemoteCallbackList
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import ru.melrano.sdakit.core.logging.domain.LocalLogger
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * Wrapper around [RemoteCallbackList] to add logging of changes made to the list of callbacks.
 *
 * @param <T> The type of the interface that is registered to the list.
 */
open class LoggedRemoteCallbackList<T : IInterface>(
    private val logger: LocalLogger
) : RemoteCallbackList<T>() {

    /**
     * Must stay reentrant: unregister(callback, action) holds it while findCookie and unregister
     * each take it again.
     */
    private val lock = ReentrantLock()

    fun <V> findCookie(callback: IInterface): V? = lock.withLock {
        val binder = callback.asBinder()
        val count = registeredCallbackCount
        for (i in 0..<count) {
            // Compares binders, not interface objects, so a callback is found even when a
            // different wrapper object for the same binder is passed in.
            if (binder == getRegisteredCallbackItem(i).asBinder())
                return getRegisteredCallbackCookie(i) as? V
        }
        // Reached when no registered callback has the same binder as the argument.
        return null
    }

    fun forEach(action: (action: T) -> Unit) = lock.withLock {
        try {
            // RemoteCallbackList forbids nested broadcasts, so the lock keeps these helpers from
            // overlapping, and finally always closes the broadcast.
            val count = beginBroadcast()
            for (i in 0..<count) {
                // Each call is wrapped on its own, so one throwing callback is logged and the
                // remaining callbacks are still called.
                runCatching { action(getBroadcastItem(i)) }
                    .onFailure { logError("Failed to call remote callback", it) }
            }
        } finally {
            finishBroadcast()
        }
    }

    fun <V> forEachCookie(action: (action: V) -> Unit) = lock.withLock {
        try {
            val count = beginBroadcast()
            for (i in 0..<count) {
                runCatching { action(getBroadcastCookie(i) as V) }
                    .onFailure { logError("Failed to call remote cookie", it) }
            }
        } finally {
            finishBroadcast()
        }
    }

    fun <V> forEachEntry(action: (action: T, cookie: V) -> Unit) = lock.withLock {
        try {
            val count = beginBroadcast()
            for (i in 0..<count) {
                runCatching { action(getBroadcastItem(i), getBroadcastCookie(i) as V) }
                    .onFailure { logError("Failed to call remote callback with cookie", it) }
            }
        } finally {
            finishBroadcast()
        }
    }

    /**
     * The message is logged before the lock is taken, so it appears even while a broadcast holds
     * the lock.
     */
    override fun kill() = run {
        logDebug { "kill was called" }
        lock.withLock {
            super.kill()
        }
    }

    override fun onCallbackDied(callback: T) = run {
        logError("onCallbackDied: ${callback.asBinder().hashCode()}, new size: $registeredCallbackCount", null)
        super.onCallbackDied(callback)
    }

    override fun onCallbackDied(callback: T, cookie: Any?) = run {
        logError("onCallbackDied: ${callback.asBinder().hashCode()}, cookie: ${cookie?.hashCode() ?: 0}, new size: $registeredCallbackCount", null)
        super.onCallbackDied(callback, cookie)
    }

    /**
     * Delegates with a null cookie, so every registration goes through the same locked and logged
     * path; a null cookie is logged as 0.
     */
    final override fun register(callback: T): Boolean = register(callback, null)

    final override fun register(callback: T, cookie: Any?): Boolean {
        logDebug {
            "addRemoteListener(${callback.javaClass.enclosingClass?.enclosingClass?.simpleName}, cookie: ${cookie?.hashCode() ?: 0})," +
                    " asBinder: ${callback.asBinder().hashCode()}, fromPid: ${Binder.getCallingPid()}"
        }
        val result = lock.withLock {
            super.register(callback, cookie)
        }
        // The count is read after the lock is released, so a concurrent change may already show in
        // it.
        logDebug { "registered: $result, listeners count: $registeredCallbackCount" }
        return result
    }

    final override fun unregister(callback: T): Boolean {
        logDebug { "removeRemoteListener: ${callback.asBinder().hashCode()}" }
        val result = lock.withLock {
            super.unregister(callback)
        }
        logDebug { "unregistered: $result, listeners count: $registeredCallbackCount" }
        return result
    }

    fun <V> unregister(callback: T, action: (cookie: V?) -> Unit): Boolean {
        logDebug { "unregister(callback: ${callback.asBinder().hashCode()}, action: ${action.hashCode()}" }
        return lock.withLock {
            // The cookie has to be looked up before removal, because it cannot be found
            // afterwards. Holding the lock keeps the lookup and the removal together against the
            // other locked operations. An unregistered callback passes null to action.
            action.invoke(findCookie(callback))
            unregister(callback)
        }
    }

    // The message is only built when the log mode allows logging.
    private inline fun logDebug(message: () -> String) {
        val logInternals = logger.logInternals
        val tag = logger.tag
        if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
            val text = message()
            logInternals.coreLogger.d(logInternals.prepareTag(tag), text, null)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, text)
        }
    }

    // Errors are always sent; they are printed only when the log mode allows logging.
    private fun logError(message: String, error: Throwable?) {
        logger.logInternals.sendError(message, error)
        val logInternals = logger.logInternals
        val tag = logger.tag
        if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
            logInternals.coreLogger.e(logInternals.prepareTag(tag), message, error)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
        }
    }
}
