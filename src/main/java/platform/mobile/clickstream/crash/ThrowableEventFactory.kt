package platform.mobile.clickstream.crash

import platform.mobile.clickstream.models.EventType
import platform.mobile.clickstream.models.crash.CrashInfo
import platform.mobile.clickstream.models.data.ClickstreamEvent

/**
 * Makes the Clickstream event that reports a caught or uncaught throwable.
 */
object ThrowableEventFactory {
    private const val CRASH_EVENT = "crash"
    private const val STACK_TRACE_LINES = 20

    fun create(
        throwable: Throwable,
        type: CrashInfo.CrashType,
        threadName: String?,
        withStackTrace: Boolean,
    ): ClickstreamEvent = ClickstreamEvent(CRASH_EVENT).apply {
        eventType = EventType.TECHNICAL
        category = type.name
        addProperty("exception", throwable.javaClass.name)
        addProperty("message", throwable.message.orEmpty())
        addProperty("thread", threadName ?: Thread.currentThread().name)
        if (withStackTrace) {
            addProperty("stackTrace", throwable.stackTrace.take(STACK_TRACE_LINES).joinToString("\n"))
        }
    }
}
