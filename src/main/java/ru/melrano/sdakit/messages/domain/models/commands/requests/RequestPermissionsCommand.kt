package ru.melrano.sdakit.messages.domain.models.commands.requests

import ru.melrano.sdakit.messages.domain.models.commands.Command
import ru.melrano.sdakit.messages.domain.models.meta.Permission

/**
 * Command with permissions to be requested.
 */
interface RequestPermissionsCommand : Command {

    /**
     * List of permissions.
     */
    val permissions: List<Permission>

}
