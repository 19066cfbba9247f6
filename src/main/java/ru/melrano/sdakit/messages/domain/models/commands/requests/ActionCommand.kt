package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.MessageEvents
import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * Command with an action type specified.
 */
interface ActionCommand : Command {

    /**
     * Specified action type.
     */
    val actionType: MessageEvents

}
