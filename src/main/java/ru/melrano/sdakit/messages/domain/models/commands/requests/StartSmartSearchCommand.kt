package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.SmartSearchParams
import ru.melrano.sdakit.messages.domain.models.commands.Command

/**
 * Command to start a smart search.
 */
interface StartSmartSearchCommand : Command {

    /**
     * Search parameters.
     */
    val searchParams: SmartSearchParams

}
