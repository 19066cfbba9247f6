/*
 * Records the activity's task in ActivityTasksHolder and broadcasts a fixed finish action on every
 * resume, through one self-registering lifecycle observer per activity. The task id and starter
 * identifier are read when subscribe is called. The task is added on create and removed on destroy
 * only if the activity is finishing.
 */
package ru.melrano.sdakit.multiactivity.domain.preq

import ru.melrano.sdakit.multiactivity.domain.ActivityRegistry
import ru.melrano.sdakit.multiactivity.domain.ActivityTasksHolder
import android.app.Activity
import android.content.Intent
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

public class PreQActivityRegistry(
    private val activityTasksHolder: ActivityTasksHolder
) : ActivityRegistry {

    override fun subscribe(lifecycle: Lifecycle, activity: Activity) {
        Subscription(lifecycle, activity)
    }

    private inner class Subscription(
        private val lifecycle: Lifecycle,
        private val activity: Activity
    ) : LifecycleEventObserver {

        private val taskId: Int = activity.taskId
        /**
         * A missing extra becomes an empty string, so addTask always receives a non-null
         * identifier.
         */
        private val starterIdentifier: String = activity.intent.getStringExtra("activity_starter_identifier_key") ?: ""

        init {
            lifecycle.addObserver(this)
        }

        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    activityTasksHolder.addTask(taskId, starterIdentifier)
                }

                Lifecycle.Event.ON_DESTROY -> {
                    // A destroy caused by something like a configuration change leaves the task
                    // recorded, because the activity is not finishing.
                    if (activity.isFinishing) {
                        activityTasksHolder.removeTask(taskId)
                    }
                    lifecycle.removeObserver(this)
                }

                Lifecycle.Event.ON_RESUME -> {
                    activity.sendBroadcast(
                        Intent("ru.melrano.sdakit.multiactivity.presentation.TransparentActivity.finish")
                    )
                }

                else -> {}
            }
        }
    }
}
