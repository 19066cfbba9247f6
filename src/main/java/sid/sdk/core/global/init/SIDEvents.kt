package sid.sdk.core.global.init

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.generated.DefaultKy.cl1IIIIIIIIIIIII1I
import org.koin.generated.DefaultKy.clll1l
import sid.sdk.core.auth.utils.events.AuthEvents
import sid.sdk.core.init.SID
import sid.sdk.core.init.SIDLifecycleHub

object SIDEvents {
    /**
     * Created once, on first subscription, even if several threads subscribe at once.
     */
    private val eventsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, cl1IIIIIIIIIIIII1I.do_)

    fun SID.getEvents(): SIDEvents {
        return SIDEvents
    }

    fun subscribeForAuthEvents(owner: LifecycleOwner, events: (event: AuthEvents) -> Unit) {
        SIDLifecycleHub.register(clll1l(owner))
        val eventBus = eventsLazy.value.do_.do_.do_
        // Collection is cancelled with the owner's lifecycleScope when it is destroyed.
        owner.lifecycleScope.launch {
            eventBus.collect { events(it) }
        }
    }
}
