package ru.melrano.sdakit.messages.domain.interactors

import org.json.JSONObject
import ru.melrano.sdakit.messages.domain.models.Message

/**
 * An answer brings its app to the front unless it says otherwise.
 */
internal class AppActivationFlagParserImpl : AppActivationFlagParser {
    override fun shouldActivate(json: JSONObject): Boolean = json.optBoolean("activate_app", true)
}

/**
 * The data for a smart app travels in the answer's "smart_app_data".
 */
internal class RawJsonAppDataParserImpl : RawJsonAppDataParser {
    override fun parse(json: JSONObject): String? = json.optJSONObject("smart_app_data")?.toString()
}

/**
 * A dynamic message keeps its key while its content changes; another message is keyed by its
 * kind and content.
 */
internal class MessageKeyMapperImpl : MessageKeyMapper {
    override fun key(message: Message): String =
        message.dynamicMessageId ?: "${message.javaClass.simpleName}:${message.json}"
}
