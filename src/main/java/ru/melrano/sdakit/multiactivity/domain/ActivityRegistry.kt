package ru.melrano.sdakit.multiactivity.domain

import android.app.Activity
import androidx.lifecycle.Lifecycle

/**
 * Activities started through [ActivityStarter] subscribe here, so that their lifecycle closes the
 * transparent launcher activity and keeps the task they run in known.
 */
interface ActivityRegistry {

    fun subscribe(lifecycle: Lifecycle, activity: Activity)
}
