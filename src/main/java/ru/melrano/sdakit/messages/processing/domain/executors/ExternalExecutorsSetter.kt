package ru.melrano.sdakit.messages.processing.domain.executors

import ru.melrano.sdakit.messages.domain.models.commands.Command
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutor

/**
 * Lets the host carry out commands of a type the kit does not handle itself.
 */
interface ExternalExecutorsSetter {
    fun setExecutor(commandType: Class<out Command>, executor: SystemMessageExecutor)
}
