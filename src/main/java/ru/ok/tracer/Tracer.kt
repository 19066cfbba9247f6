package ru.ok.tracer

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import ru.ok.tracer.utils.TracerLogger

/**
 * Tracer's core: holds the application context, the host's system info and the custom
 * properties (setString) that crash reports carry.
 */
object Tracer {
    @Volatile
    var appContext: Context? = null
        private set

    private val properties = ConcurrentHashMap<String, String>()

    fun initialize(context: Context) {
        appContext = context.applicationContext ?: context
        TracerLogger.log("Tracer initialized")
    }

    val isInitialized: Boolean
        get() = appContext != null

    /**
     * A null value removes the key.
     */
    fun setString(key: String, value: String?) {
        if (value == null) properties.remove(key) else properties[key] = value
    }

    fun systemInfo(): Map<String, Any?> {
        val info = LinkedHashMap<String, Any?>()
        (appContext as? TracerSystemInfoProvider)?.let { info.putAll(it.getTracerSystemInfo()) }
        info.putAll(properties.toSortedMap())
        return info
    }
}
