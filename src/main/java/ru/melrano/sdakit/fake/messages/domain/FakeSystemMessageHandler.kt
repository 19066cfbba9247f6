package ru.melrano.sdakit.fake.messages.domain

import org.json.JSONObject

/**
 * Answers a system message locally when a fake answer was put for its name; else the server
 * answers it.
 */
internal class FakeSystemMessageHandler(
    private val fakeAnswersHolder: FakeAnswersHolder
) : SystemMessageHandler {

    override fun handle(systemMessage: JSONObject): JSONObject? =
        fakeAnswersHolder.getAnswer(systemMessage.optString("messageName"))
}
