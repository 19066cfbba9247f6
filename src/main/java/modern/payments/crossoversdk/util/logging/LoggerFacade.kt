/*
 * Holds a process-wide set of Logger sinks and passes each log call to all of them. Calls made
 * before initialize are dropped. After initialize with logging disabled, only ERROR calls get
 * through.
 */
package modern.payments.crossoversdk.util.logging

internal object LoggerFacade {

    private val logUtils: MutableSet<Logger> = mutableSetOf()
    private var isEnabled: Boolean = false
    private var isInitialized = false

    fun initialize(logUtils: List<Logger>, isEnabled: Boolean = true) {
        // A second initialize only logs a notice through the sinks already held, and keeps the
        // first list and flag.
        if (isInitialized) {
            log(message = "LoggerFacade already initialized. Ignoring.")
            return
        }
        this.isEnabled = isEnabled
        this.logUtils.addAll(logUtils)
        isInitialized = true
    }

    fun log(
        tag: String = "CrossoverSdk",
        message: String? = null,
        throwable: Throwable? = null,
        priority: Priority = Priority.DEBUG
    ) {
        if (!isInitialized) return
        if (!isEnabled && priority != Priority.ERROR) return
        logUtils.forEach {
            it.log(tag, message, throwable, priority)
        }
    }
}
