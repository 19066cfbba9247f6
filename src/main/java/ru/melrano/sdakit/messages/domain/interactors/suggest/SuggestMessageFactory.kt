package ru.melrano.sdakit.messages.domain.interactors.suggest

import org.json.JSONObject

import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessage

/**
 * from() may return null, so callers must handle JSON that yields no suggest message.
 */
public interface SuggestMessageFactory {
    /**
     * Creates default SuggestMessage.
     */
    public fun createDefault(): SuggestMessage

    /**
     * Creates SuggestMessage from [json].
     *
     * @param appInfo info about the app the message came from.
     */
    public fun from(
        json: JSONObject,
        appInfo: AppInfo? = null
    ): SuggestMessage?
}
