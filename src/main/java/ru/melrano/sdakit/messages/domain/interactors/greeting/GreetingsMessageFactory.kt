package ru.melrano.sdakit.messages.domain.interactors.greeting

import org.json.JSONObject

import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.greeting.GreetingsMessage

/**
 * Builds greeting messages. from() always returns a message, unlike SuggestMessageFactory.from,
 * whose result can be null.
 */
public interface GreetingsMessageFactory {

    /**
     * Creates default GreetingsMessage.
     */
    public fun createDefault(): GreetingsMessage

    /**
     * Creates GreetingsMessage from [json].
     *
     * @param appInfo info about the app the message came from.
     */
    public fun from(
        json: JSONObject,
        appInfo: AppInfo? = null
    ): GreetingsMessage
}
