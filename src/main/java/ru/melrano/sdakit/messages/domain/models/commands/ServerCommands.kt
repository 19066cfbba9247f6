package ru.melrano.sdakit.messages.domain.models.commands

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.MessageEvents
import ru.melrano.sdakit.messages.domain.models.commands.requests.ActionCommand

/**
 * A "command" item of the server's answer: its JSON is the item's, and it is not shown in the feed.
 */
internal abstract class ServerCommand(
    override val json: JSONObject,
    override val author: Author
) : Command {

    override val isVisible: Boolean = false

    override var isEnabled: Boolean = true

    override var timestamp: Long = System.currentTimeMillis()
}

/**
 * Data for the smart app the answer came for: the command's "smart_app_data".
 */
internal class SmartAppDataCommandImpl(
    json: JSONObject,
    author: Author,
    override val payload: String
) : ServerCommand(json, author), SmartAppDataCommand

/**
 * An action for the kit, named by the type of the command's "action".
 */
internal class ActionCommandImpl(
    json: JSONObject,
    author: Author,
    override val actionType: MessageEvents
) : ServerCommand(json, author), ActionCommand
