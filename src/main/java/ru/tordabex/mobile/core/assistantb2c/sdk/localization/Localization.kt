package ru.tordabex.mobile.core.assistantb2c.sdk.localization

import org.json.JSONObject
import ru.tordabex.mobile.core.assistantb2c.sdk.environment.EnvironmentConfiguration
import ru.tordabex.mobile.core.assistantb2c.sdk.model.AssistantLocale
import ru.tordabex.mobile.core.assistantb2c.sdk.storage.LocalStore

/**
 * The assistant's texts in the host's language. The config holds a table per language
 * ({"ru": {"key": "text", ...}, "en": {...}}); the table of the environment's locale is used.
 */
class Localization private constructor(private val strings: Map<String, String>) {

    /** The text for [key]; an unknown key throws, so a missing text shows in tests. */
    fun string(key: String): String = strings[key] ?: throw IllegalArgumentException("No text $key")

    companion object {
        fun create(
            environmentConfiguration: EnvironmentConfiguration,
            localStore: LocalStore,
            localization: java.io.InputStream,
        ): Localization {
            val language = when (environmentConfiguration.locale) {
                AssistantLocale.RU -> "ru"
                AssistantLocale.EN -> "en"
            }
            val strings = localStore.getOrPut("localization/$language") {
                val table = JSONObject(localization.bufferedReader().use { it.readText() }).getJSONObject(language)
                table.keys().asSequence().associateWith { table.getString(it) }
            }
            return Localization(strings)
        }
    }
}
