/*
 * Gives callers a single place to subscribe to authentication events, and a SID extension that
 * returns this object.
 */
package sid.sdk.core.global.init

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import sid.sdk.core.auth.utils.events.AuthEvents
import sid.sdk.core.global.utils.events.SIDEventBus
import sid.sdk.core.init.SID
import sid.sdk.core.init.SIDLifecycleHub

object SIDEvents {
    fun SID.getEvents(): SIDEvents {
        return SIDEvents
    }

    /**
     * The collector is launched in the owner's lifecycleScope, so it is cancelled when the owner
     * is destroyed. Each call launches its own collector.
     */
    fun subscribeForAuthEvents(owner: LifecycleOwner, events: (event: AuthEvents) -> Unit) {
        SIDLifecycleHub.register(owner)
        val eventBus = SIDEventBus.of<AuthEvents>()
        owner.lifecycleScope.launch {
            eventBus.collect { events(it) }
        }
    }
}
