package modern.payments.clientBle.util.logging

import android.util.Log

/**
 * Routes log calls to a set of Logger instances registered once through initialize. Before
 * initialization only DEBUG and ERROR calls reach android.util.Log directly, and all other
 * priorities are dropped. After initialization with isEnabled false, ERROR still goes to
 * android.util.Log, while all other calls are discarded.
 */
object LoggerFacade {
    private val logUtils: MutableSet<Logger> = LinkedHashSet()
    private var isInitialized = false
    private var isEnabled = false

    fun initialize(logUtils: List<Logger>, isEnabled: Boolean = true) {
        this.isEnabled = isEnabled
        // When isEnabled is false, initialize returns early and isInitialized keeps its previous
        // value.
        if (!isEnabled) {
            return
        }
        // Loggers are added only while the set is empty, so a second initialize keeps the first
        // list.
        if (this.logUtils.isEmpty()) {
            this.logUtils.addAll(logUtils)
        }
        isInitialized = true
    }

    fun log(
        message: String? = null,
        throwable: Throwable? = null,
        priority: Priority = Priority.DEBUG,
        tag: String = LOG_TAG
    ) {
        // This reads as !isInitialized || (!isEnabled && ERROR). Before initialization, DEBUG and
        // ERROR bypass the loggers.
        if (!isInitialized || !isEnabled && priority == Priority.ERROR) {
            when (priority) {
                Priority.ERROR -> Log.e(tag, message, throwable)
                Priority.DEBUG -> Log.d(tag, message, throwable)
                else -> {}
            }
            return
        }
        if (!isEnabled) {
            return
        }
        logUtils.forEach { logger ->
            logger.log(tag, message, throwable, priority)
        }
    }
}
