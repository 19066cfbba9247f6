package ru.melrano.sdakit.messages.processing.domain

import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * Carries out a server's system command.
 */
interface SystemMessageExecutor {
    fun execute(command: Command, appInfo: AppInfo?)
}
