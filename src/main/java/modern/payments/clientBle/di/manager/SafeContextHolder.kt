/*
 * Holds one application Context for the whole process, guarded by a single lock. Reads either
 * throw, return null or fall back until initialize has stored a context.
 */
package modern.payments.clientBle.di.manager

import android.content.Context

object SafeContextHolder {
    private var applicationContext: Context? = null
    private val lock = Any()

    fun initialize(context: Context) {
        synchronized(lock) {
            // Keeps the application context rather than the context that was passed in, so a
            // short-lived context is not retained.
            val appContext = context.applicationContext
            applicationContext = appContext
            println("SafeContextHolder initialized with context: ${appContext.packageName}")
        }
    }

    fun getContext(): Context {
        synchronized(lock) {
            return applicationContext ?: throw IllegalStateException(
                "SafeContextHolder not initialized. Call initialize() first."
            )
        }
    }

    fun getContextOrNull(): Context? {
        synchronized(lock) {
            return applicationContext
        }
    }

    fun getContextOrDefault(default: Context): Context {
        synchronized(lock) {
            // The fallback is not stored, so later calls still see the holder as uninitialized.
            return applicationContext ?: default.applicationContext
        }
    }

    fun isInitialized(): Boolean {
        synchronized(lock) {
            return applicationContext != null
        }
    }

    fun clear() {
        synchronized(lock) {
            applicationContext = null
            println("SafeContextHolder cleared")
        }
    }

    fun reinitialize(context: Context) {
        synchronized(lock) {
            // clear and initialize lock the same monitor again, which works because JVM locks are
            // reentrant.
            clear()
            initialize(context)
        }
    }
}
