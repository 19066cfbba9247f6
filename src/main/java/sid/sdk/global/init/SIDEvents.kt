/*
 * Adds two event-bus subscriptions and one way to report ELK events to SIDEvents. Each subscriber
 * first registers its owner with SIDLifecycleHub and then collects the typed bus inside the
 * owner's lifecycleScope. Collection therefore ends when that scope is cancelled.
 */
package sid.sdk.global.init

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

import sid.sdk.app_token.utils.events.AppTokenEvents
import sid.sdk.core.global.init.SIDEvents
import sid.sdk.core.global.utils.events.SIDEventBus
import sid.sdk.core.init.SIDLifecycleHub
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.elk.utils.types.ELKAvatarStatusType
import sid.sdk.elk.utils.types.ELKEventType
import sid.sdk.elk.utils.types.ELKWidgetType
import sid.sdk.global.network.SIDServiceApi

fun SIDEvents.subscribeForAppTokenEvents(owner: LifecycleOwner, events: (AppTokenEvents) -> Unit) {
    SIDLifecycleHub.register(owner)
    val eventBus = SIDEventBus.of<AppTokenEvents>()
    owner.lifecycleScope.launch {
        eventBus.collect { events(it) }
    }
}

/**
 * containerName defaults to an empty string, which takes the events of every container.
 */
fun SIDEvents.subscribeForELKEvents(owner: LifecycleOwner, containerName: String = "", events: (ELKEvents) -> Unit) {
    SIDLifecycleHub.register(owner)
    val eventBus = SIDEventBus.of<ELKEvents>()
    owner.lifecycleScope.launch {
        // The match is exact and case-sensitive, so a filter of "main" drops an event whose
        // containerName is "Main".
        eventBus.collect { if (containerName.isEmpty() || it.containerName == containerName) events(it) }
    }
}

fun SIDEvents.sendElkEvent(eventType: ELKEventType, widgetType: ELKWidgetType,  widgetName: String?, status: String?, avatar: ELKAvatarStatusType) {
    // Packs the arguments into a map keyed by field name. widgetName and status may be null and
    // are stored as null values.
    SIDServiceApi.sendElkEvent(
        mapOf("eventType" to eventType, "widgetType" to widgetType, "widgetName" to widgetName,
            "status" to status, "avatar" to avatar)
    )
}
