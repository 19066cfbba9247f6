package sid.sdk.global.init

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import org.koin.generated.DefaultKy.eIIIIIIIIIII1III
import org.koin.generated.DefaultKy.eIIIIIIIIIlI
import org.koin.generated.DefaultKy.eIIIIIIlI
import org.koin.generated.DefaultKy.eIIIIIIlIIIII
import org.koin.generated.DefaultKy.el1lll
import org.koin.generated.DefaultKy.elI1lllllllll1ll
import org.koin.generated.DefaultKy.elIllllllll

import sid.sdk.app_token.utils.events.AppTokenEvents
import sid.sdk.core.global.init.SIDEvents
import sid.sdk.elk.utils.events.ELKEvents
import sid.sdk.elk.utils.types.ELKAvatarStatusType
import sid.sdk.elk.utils.types.ELKEventType
import sid.sdk.elk.utils.types.ELKWidgetType

fun SIDEvents.subscribeForAppTokenEvents(owner: LifecycleOwner, events: (AppTokenEvents) -> Unit) {
    eIIIIIIIIIlI.do_(el1lll(owner))
    val value = eIIIIIIlIIIII.if_.value as elI1lllllllll1ll
    // The launched block runs in lifecycleScope, so it is cancelled when owner is destroyed.
    @Suppress("UNCHECKED_CAST")
    owner.lifecycleScope.launch(
        block = eIIIIIIIIIII1III(value, events, null) as suspend CoroutineScope.() -> Unit
    )
}

/**
 * containerName defaults to an empty string; owner and events go straight to the call below.
 */
fun SIDEvents.subscribeForELKEvents(owner: LifecycleOwner, containerName: String = "", events: (ELKEvents) -> Unit) {
    eIIIIIIIIIlI.do_(elIllllllll(owner))
    eIIIIIIlI
        .do_()
        .do__2(owner, containerName, events)
}

/**
 * widgetName and status may be null; no owner is taken, so nothing here is lifecycle-bound.
 */
fun SIDEvents.sendElkEvent(eventType: ELKEventType, widgetType: ELKWidgetType,  widgetName: String?, status: String?, avatar: ELKAvatarStatusType) {
    eIIIIIIIIIlI.do_(null)
    eIIIIIIlI.do_().catch_.do_(
        widgetName,
        status,
        avatar,
        eventType,
        widgetType
    )
}
