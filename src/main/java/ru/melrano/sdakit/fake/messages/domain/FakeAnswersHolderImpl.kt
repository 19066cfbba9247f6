package ru.melrano.sdakit.fake.messages.domain

import org.json.JSONObject

/**
 * Holds the answers put for request texts; a request with none put goes to the server.
 */
internal class FakeAnswersHolderImpl : FakeAnswersHolder {

    private val answers = HashMap<String, JSONObject>()

    fun putAnswer(request: String, answer: JSONObject) {
        synchronized(answers) { answers[request] = answer }
    }

    override fun getAnswer(request: String): JSONObject? = synchronized(answers) { answers[request] }
}
