package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.commands.SmartAppDataCommand

/**
 * Command to navigate within the SmartApp.
 */
interface NavigationCommand : SmartAppDataCommand
