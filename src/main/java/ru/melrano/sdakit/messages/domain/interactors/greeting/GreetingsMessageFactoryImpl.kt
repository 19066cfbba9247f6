package ru.melrano.sdakit.messages.domain.interactors.greeting

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.models.greeting.GreetingsMessage
import ru.melrano.sdakit.messages.domain.models.greeting.GreetingsMessageImpl
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessageImpl
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel

/**
 * A greeting is its "suggestions"; without them it greets with no buttons.
 */
internal class GreetingsMessageFactoryImpl : GreetingsMessageFactory {

    override fun createDefault(): GreetingsMessage = GreetingsMessageImpl(SuggestModel.Empty.create())

    override fun from(json: JSONObject, appInfo: AppInfo?): GreetingsMessage {
        val suggestions = json.optJSONObject(SuggestMessageImpl.KEY_SUGGESTIONS) ?: return createDefault()
        return GreetingsMessageImpl(SuggestMessageImpl.parse(suggestions))
    }
}
