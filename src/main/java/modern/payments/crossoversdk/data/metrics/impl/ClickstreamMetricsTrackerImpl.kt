/*
 * Forwards metrics events and throwables to a Clickstream instance that is fetched from the
 * manager on each access. sendEvent wraps the name and optional params in a ClickstreamEvent, and
 * sendToClickstream then picks the category and send method from the EventType. sendThrowable
 * builds a crash event of type NFE. When the manager yields no instance, both calls return without
 * sending anything.
 */
package modern.payments.crossoversdk.data.metrics.impl

import modern.payments.crossoversdk.data.metrics.MetricsTracker
import modern.payments.crossoversdk.data.metrics.model.EventType
import modern.payments.crossoversdk.util.metrics.clickstream.ClickstreamManager
import platform.mobile.clickstream.Clickstream
import platform.mobile.clickstream.crash.ThrowableEventFactory
import platform.mobile.clickstream.models.EventType as EventCategory
import platform.mobile.clickstream.models.crash.CrashInfo.CrashType
import platform.mobile.clickstream.models.data.ClickstreamEvent

internal class ClickstreamMetricsTrackerImpl(
    private val clickstreamManager: ClickstreamManager,
) : MetricsTracker {

    /**
     * This value is not cached here, so each access asks the manager again and the result can be
     * null.
     */
    private val clickstream: Clickstream?
        get() = clickstreamManager.getClickstreamInstance()

    private fun sendToClickstream(clickstreamEvent: ClickstreamEvent, eventType: EventType) {
        clickstream?.let { clickstream ->
            val sender = clickstream.eventSender
            // DEFAULT keeps the event's existing category. TECH and SENSITIVE overwrite it before
            // sending, and only SENSITIVE uses sendSensitive.
            when (eventType) {
                EventType.DEFAULT -> {
                    sender.send(clickstreamEvent)
                }

                EventType.TECH -> {
                    clickstreamEvent.eventType = EventCategory.TECHNICAL
                    sender.send(clickstreamEvent)
                }

                EventType.SENSITIVE -> {
                    clickstreamEvent.eventType = EventCategory.SENSITIVE
                    sender.sendSensitive(clickstreamEvent)
                }
            }
        }
    }

    override fun sendEvent(event: String, params: Map<String, String>?, eventType: EventType) {
        val clickstreamEvent = ClickstreamEvent(event).apply {
            // Null params add no properties, so the event carries only its name.
            params?.let { addProperties(it) }
        }
        sendToClickstream(clickstreamEvent, eventType)
    }

    override fun sendThrowable(throwable: Throwable) {
        clickstream?.let { clickstream ->
            val sender = clickstream.eventSender
            // The last argument is true only when the instance config enables both crash events
            // and crash stack traces.
            sender.sendCrash(
                ThrowableEventFactory.create(
                    throwable,
                    CrashType.NFE,
                    null,
                    clickstream.config.crashEvents.enabled && clickstream.config.crashStackTraces.enabled
                )
            )
        }
    }
}
