package ru.ok.tracer.utils

/**
 * Tracer's own logger; LoggerInitializer points it at the host's delegate.
 */
object TracerLogger {
    private const val TAG = "Tracer"

    @Volatile
    var delegate: TracerLoggerDelegate = TracerLoggerDelegates
        private set

    fun setDelegate(delegate: TracerLoggerDelegate) {
        this.delegate = delegate
    }

    fun log(message: String) {
        delegate.log(TAG, message)
    }
}
