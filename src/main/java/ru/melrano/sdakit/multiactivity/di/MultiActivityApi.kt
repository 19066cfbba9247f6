/*
 * Declares what the multi-activity feature exposes to other modules through the shared Api
 * contract: an activity registry, a task resolver and an activity starter.
 */
package ru.melrano.sdakit.multiactivity.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.multiactivity.domain.ActivityRegistry
import ru.melrano.sdakit.multiactivity.domain.ActivityStarter
import ru.melrano.sdakit.multiactivity.domain.TaskResolver

/**
 * Public api for interaction with [MultiActivity]
 */
interface MultiActivityApi : Api {

    val activityRegistry: ActivityRegistry

    val taskResolver: TaskResolver

    val activityStarter: ActivityStarter
}
