/*
 * Attaches one lifecycle observer per activity. Each time the activity resumes, the observer
 * broadcasts an intent with a fixed finish action, and it detaches itself on destroy. Subscription
 * registers itself in its init block, so subscribe keeps no reference and the lifecycle holds the
 * observer.
 */
package ru.melrano.sdakit.multiactivity.domain.postq

import ru.melrano.sdakit.multiactivity.domain.ActivityRegistry
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

public class PostQActivityRegistry : ActivityRegistry {

    override fun subscribe(lifecycle: Lifecycle, activity: Activity) {
        Subscription(lifecycle, activity)
    }

    private inner class Subscription(
        private val lifecycle: Lifecycle,
        private val activity: Activity
    ) : LifecycleEventObserver {

        init {
            lifecycle.addObserver(this)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_RESUME -> {
                    activity.sendBroadcast(
                        Intent("ru.melrano.sdakit.multiactivity.presentation.TransparentActivity.finish")
                    )
                }

                // Removing the observer on destroy lets it, and the activity it captures, be
                // released.
                Lifecycle.Event.ON_DESTROY -> lifecycle.removeObserver(this)
                else -> {}

            }
        }
    }
}
