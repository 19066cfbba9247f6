/*
 * A Command that is also SmartAppData, carrying a String payload.
 */
package ru.melrano.sdakit.messages.domain.models.commands

import ru.melrano.sdakit.messages.domain.models.SmartAppData

public interface SmartAppDataCommand : Command, SmartAppData
