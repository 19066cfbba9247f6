package ru.melrano.sdakit.messages.domain.interactors

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ru.melrano.sdakit.core.platform.domain.geo.GeoLocation
import ru.melrano.sdakit.core.platform.domain.volume.Volume
import ru.melrano.sdakit.messages.domain.interactors.cards.RawCardFactory
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.MessageBlock
import ru.melrano.sdakit.messages.domain.models.RawJsonMessage
import ru.melrano.sdakit.messages.domain.models.cards.CardMessageImpl
import ru.melrano.sdakit.messages.domain.models.character.CharacterMessageImpl
import ru.melrano.sdakit.messages.domain.models.meta.AppDataModel
import ru.melrano.sdakit.messages.domain.models.meta.HostMetaModel
import ru.melrano.sdakit.messages.domain.models.meta.PermissionModel
import ru.melrano.sdakit.messages.domain.models.meta.TimeModel
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel
import ru.melrano.sdakit.messages.domain.models.meta.sbercast.SberCastModel
import ru.melrano.sdakit.messages.domain.models.MessageEvents
import ru.melrano.sdakit.messages.domain.models.commands.ActionCommandImpl
import ru.melrano.sdakit.messages.domain.models.commands.SmartAppDataCommandImpl
import ru.melrano.sdakit.messages.domain.models.text.ExpandPolicy
import ru.melrano.sdakit.messages.domain.models.text.TextMessageImpl

/**
 * Reads the server's answers: a system message holds its "items", each a text "bubble", a "card"
 * or a "command" (smart-app data or an action); each item becomes one block, after one for the
 * "character" it names. The same reading serves a stored message's JSON.
 */
internal class MessageFactoryImpl(
    private val rawCardFactory: RawCardFactory
) : MessageFactory {

    override fun fromSystemMessage(content: String, author: Author): List<MessageBlock> {
        val json = JSONObject(content)
        val character = json.optJSONObject(KEY_CHARACTER)?.let {
            MessageBlock(CharacterMessageImpl(it.optString(KEY_ID), JSONObject().put(KEY_CHARACTER, it), author))
        }
        val items = json.optJSONArray(KEY_ITEMS) ?: return listOfNotNull(character)
        return listOfNotNull(character) + (0 until items.length()).mapNotNull { items.optJSONObject(it) }.map { item ->
            MessageBlock(parseItem(item, author) { _, _ -> })
        }
    }

    override fun fromTextMessage(text: String, author: Author, expandPolicy: ExpandPolicy): Message =
        TextMessageImpl(text = text, author = author, expandPolicy = expandPolicy)

    override fun fromDeviceMeta(
        permissions: List<PermissionModel>,
        location: GeoLocation?,
        currentAppDataModel: AppDataModel?,
        backgroundAppsDataModels: List<AppDataModel>,
        time: TimeModel,
        mobileSdkData: String,
        mobileSdkKav: String,
        hostAppState: String?,
        volume: Volume,
        startAudioRecordingSource: String?,
        sberCastModel: SberCastModel?,
        hostMetaModel: HostMetaModel?,
        orientation: String,
        vpsMessageReasonModel: VpsMessageReasonModel?
    ): Message {
        val meta = JSONObject()
            .put("permissions", JSONArray(permissions.map {
                JSONObject().put("type", it.permission.permissionName).put("status", if (it.granted) "granted" else "denied_once")
            }))
            .put("time", JSONObject()
                .put("timezone_id", time.timezoneId)
                .put("timezone_offset_sec", time.timezoneOffsetSec)
                .put("timestamp", time.timestamp))
            .put("mobile_sdk_data", mobileSdkData)
            .put("mobile_sdk_kav", mobileSdkKav)
            .put("volume", JSONObject().put("percent", volume.percent))
            .put("orientation", orientation)
            .put("background_apps", JSONArray(backgroundAppsDataModels.map { it.toJson() }))
        location?.let {
            meta.put("location", JSONObject()
                .put("lat", it.lat).put("lon", it.lon).put("accuracy", it.accuracy)
                .put("timestamp", it.timestamp).put("source", it.source))
        }
        currentAppDataModel?.let { meta.put("current_app", it.toJson()) }
        hostAppState?.let { meta.put("host_app_state", it) }
        startAudioRecordingSource?.let { meta.put("start_audio_recording_source", it) }
        sberCastModel?.let { meta.put("sbercast", it.data) }
        hostMetaModel?.let { meta.put("host_meta", it.data) }
        vpsMessageReasonModel?.takeIf { it.isNotEmpty }?.toJsonString()?.let { meta.put("reason", JSONObject(it)) }
        return RawJsonMessage(JSONObject().put(KEY_META, meta), Author.USER)
    }

    override fun parseCard(card: JSONObject, onError: (Throwable, JSONObject) -> Unit): Message {
        val author = try {
            Author.valueOf(card.optString(TextMessageImpl.KEY_AUTHOR, Author.ASSISTANT.name))
        } catch (e: IllegalArgumentException) {
            Author.ASSISTANT
        }
        return parseItem(card, author, onError)
    }

    private fun parseItem(item: JSONObject, author: Author, onError: (Throwable, JSONObject) -> Unit): Message {
        item.optJSONObject(TextMessageImpl.KEY_BUBBLE)?.let { bubble ->
            return TextMessageImpl(
                text = bubble.optString(TextMessageImpl.KEY_TEXT),
                author = author,
                expandPolicy = ExpandPolicy.values().firstOrNull {
                    it.key == bubble.optString(TextMessageImpl.KEY_EXPAND_POLICY)
                } ?: ExpandPolicy.AUTO_EXPAND,
                useMarkdown = bubble.optBoolean(TextMessageImpl.KEY_MARKDOWN, false),
                dynamicMessageId = bubble.optString(TextMessageImpl.KEY_DYNAMIC_ID).ifEmpty { null }
            )
        }
        item.optJSONObject(KEY_COMMAND)?.let { command -> parseCommand(item, command, author)?.let { return it } }
        val card = item.optJSONObject(KEY_CARD)
        if (card != null) {
            val model = rawCardFactory.parseCard(card, null, onError)
            if (model != null) {
                return CardMessageImpl(model, item, author)
            }
        }
        return RawJsonMessage(item, author)
    }

    private fun parseCommand(item: JSONObject, command: JSONObject, author: Author): Message? =
        when (command.optString(KEY_TYPE)) {
            TYPE_SMART_APP_DATA -> command.optJSONObject(TYPE_SMART_APP_DATA)?.let { SmartAppDataCommandImpl(item, author, it.toString()) }
            TYPE_ACTION -> command.optJSONObject(TYPE_ACTION)?.optString(KEY_TYPE)?.takeIf { it.isNotEmpty() }
                ?.let { ActionCommandImpl(item, author, MessageEvents(it)) }
            else -> null
        }

    private fun AppDataModel.toJson(): JSONObject = JSONObject()
        .put("app_info", try { JSONObject(appInfo.raw) } catch (e: JSONException) { JSONObject() })
        .apply { state?.let { put("state", it) } }

    private companion object {
        const val KEY_ITEMS = "items"
        const val KEY_COMMAND = "command"
        const val KEY_TYPE = "type"
        const val TYPE_SMART_APP_DATA = "smart_app_data"
        const val TYPE_ACTION = "action"
        const val KEY_CARD = "card"
        const val KEY_META = "meta"
        const val KEY_CHARACTER = "character"
        const val KEY_ID = "id"
    }
}
