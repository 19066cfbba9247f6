package ru.melrano.sdakit.fake.messages.domain

import org.json.JSONObject

/**
 * Canned server answers for test builds, keyed by the request text.
 */
interface FakeAnswersHolder {
    fun getAnswer(request: String): JSONObject?
}
