package ru.ok.tracer.utils

/**
 * Where Tracer's own log lines go.
 */
interface TracerLoggerDelegate {
    fun log(tag: String, message: String)
}

/**
 * The default delegate: the Android log.
 */
object TracerLoggerDelegates : TracerLoggerDelegate {
    override fun log(tag: String, message: String) {
        android.util.Log.i(tag, message)
    }
}
