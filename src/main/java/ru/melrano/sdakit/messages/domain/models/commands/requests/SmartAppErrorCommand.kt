package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.commands.SmartAppDataCommand

/**
 * Command with a SmartApp error.
 */
interface SmartAppErrorCommand : SmartAppDataCommand
