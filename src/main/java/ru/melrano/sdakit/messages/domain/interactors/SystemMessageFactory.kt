package ru.melrano.sdakit.messages.domain.interactors

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.Message

/**
 * A factory interface for creating system messages.
 *
 * @param T The type of message to create.
 */
internal interface SystemMessageFactory<T : Message> {

    /**
     * Creates a message from the given [json] data.
     *
     * @param json The [JSONObject] containing the message data.
     * @param author The [Author] of the message.
     * @param appInfo The [AppInfo] associated with the message.
     * @return The created message.
     */
    fun from(json: JSONObject, author: Author? = null, appInfo: AppInfo? = null): T
}
