package sid.sdk.core.init

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * The lifecycle owners the SDK currently serves (screens that subscribed to its events); each is
 * dropped when it is destroyed.
 */
internal object SIDLifecycleHub {
    private val owners = LinkedHashSet<LifecycleOwner>()

    val current: LifecycleOwner?
        get() = synchronized(owners) { owners.lastOrNull() }

    fun register(owner: LifecycleOwner) {
        synchronized(owners) {
            if (!owners.add(owner)) return
        }
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                synchronized(owners) { owners.remove(owner) }
            }
        })
    }
}
