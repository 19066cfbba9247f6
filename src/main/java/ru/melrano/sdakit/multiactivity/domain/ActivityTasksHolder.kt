package ru.melrano.sdakit.multiactivity.domain

/**
 * The tasks of the activities started through [ActivityStarter], by the starter's identifier.
 */
interface ActivityTasksHolder {

    fun addTask(taskId: Int, identifier: String)

    fun removeTask(taskId: Int)

    fun findTask(identifier: String): Int?
}

internal class ActivityTasksHolderImpl : ActivityTasksHolder {

    private val tasks = LinkedHashMap<Int, String>()

    @Synchronized
    override fun addTask(taskId: Int, identifier: String) {
        tasks[taskId] = identifier
    }

    @Synchronized
    override fun removeTask(taskId: Int) {
        tasks.remove(taskId)
    }

    @Synchronized
    override fun findTask(identifier: String): Int? =
        tasks.entries.lastOrNull { it.value == identifier }?.key
}
