package ru.melrano.sdakit.multiactivity.domain

import android.app.ActivityManager
import android.content.Context
import android.os.Build

/**
 * Finds the task of an activity started through [ActivityStarter] with the given identifier.
 */
interface TaskResolver {

    fun resolveTaskId(identifier: String): Int?
}

internal class TaskResolverImpl(
    private val context: Context,
    private val activityTasksHolder: ActivityTasksHolder
) : TaskResolver {

    override fun resolveTaskId(identifier: String): Int? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return activityTasksHolder.findTask(identifier)
        }
        // From Q on the system tells the base intent of each of the app's tasks.
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return activityManager.appTasks
            .map { it.taskInfo }
            .lastOrNull { it.baseIntent.getStringExtra(ActivityStarter.STARTER_IDENTIFIER_KEY) == identifier }
            ?.taskId
    }
}
