/*
 * Contract for a named performance trace: attributes can be set and checked, events recorded by
 * string name or PerfEvent, differences taken between events or from launch, and the trace
 * finished.
 */
package ru.melrano.sdakit.core.performance.logger

import ru.melrano.sdakit.core.performance.logger.domain.model.event.PerfEvent

public interface Trace {
    public fun finishTrace()

    public fun hasAttribute(attrName: String): Boolean

    public fun putAttribute(attrName: String, value: String)

    public fun record(event: String)

    public fun record(event: PerfEvent)

    public fun recordDiff(startEventName: String, endEvent: String)

    public fun recordDiff(startEventName: String, endEvent: PerfEvent)

    public fun recordDiffFromLaunch(event: String)

    public fun recordDiffFromLaunch(perfEvent: PerfEvent)
}
