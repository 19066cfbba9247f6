package ru.melrano.sdakit.messages.domain.interactors.suggest

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessage
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessageImpl
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel

/**
 * Reads the "suggestions" of an answer; an answer without them has no suggest message.
 */
internal class SuggestMessageFactoryImpl : SuggestMessageFactory {

    override fun createDefault(): SuggestMessage = SuggestMessageImpl(SuggestModel.Empty.create())

    override fun from(json: JSONObject, appInfo: AppInfo?): SuggestMessage? {
        val suggestions = json.optJSONObject(SuggestMessageImpl.KEY_SUGGESTIONS) ?: return null
        return SuggestMessageImpl(SuggestMessageImpl.parse(suggestions))
    }
}
