package ru.melrano.sdakit.messages.domain.models.commands

import org.json.JSONException

import ru.melrano.sdakit.messages.domain.models.events.ResponseEvent

public interface CommandResponse : Command {

    /**
     * Builds response for command.
     *
     * @param requestMessageId id of the request message.
     */
    @Throws(JSONException::class)
    public fun buildResponse(
        requestMessageId: Long
    ): ResponseEvent
}
