package ru.melrano.sdakit.core.performance

/**
 * Interface for performance metric reporter.
 */
interface PerformanceMetricReporter {

    /**
     * Invoked when session is started.
     */
    fun startSession()

    /**
     * Invoked when error occurred.
     *
     * @param messageId - Message Id connected to this error
     */
    fun onError(errorType: String, errorMessage: String, messageId: Long?)

    /**
     * Invoked when response from Server was received.
     *
     * @param messageId - Message Id connected to this response
     */
    fun onResponseReceived(responseType: ResponseType, messageName: String, messageId: Long)

    /**
     * Report PerformanceEvent with optional messageId.
     *
     * @param messageId - Message Id connected to this event
     */
    fun report(event: PerformanceEvent, messageId: Long? = null)

}
