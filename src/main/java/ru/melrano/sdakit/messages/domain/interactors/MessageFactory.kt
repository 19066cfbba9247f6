/*
 * Declares how conversation messages are built: system content becomes a list of message blocks,
 * plain text becomes one message with an expand policy, device state is gathered into a single
 * metadata message, and a raw JSON card becomes a message, with errors passed to a callback that
 * does nothing by default.
 */
package ru.melrano.sdakit.messages.domain.interactors

import org.json.JSONObject
import ru.melrano.sdakit.core.platform.domain.geo.GeoLocation
import ru.melrano.sdakit.core.platform.domain.volume.Volume
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.Message
import ru.melrano.sdakit.messages.domain.models.MessageBlock
import ru.melrano.sdakit.messages.domain.models.meta.AppDataModel
import ru.melrano.sdakit.messages.domain.models.meta.HostMetaModel
import ru.melrano.sdakit.messages.domain.models.meta.PermissionModel
import ru.melrano.sdakit.messages.domain.models.meta.TimeModel
import ru.melrano.sdakit.messages.domain.models.meta.VpsMessageReasonModel
import ru.melrano.sdakit.messages.domain.models.meta.sbercast.SberCastModel
import ru.melrano.sdakit.messages.domain.models.text.ExpandPolicy

/**
 * For building [Message].
 */
interface MessageFactory {
    /**
     * Makes a system message.
     * @param content - content of system message.
     * @param author - message sender.
     */
    fun fromSystemMessage(content: String, author: Author = Author.ASSISTANT): List<MessageBlock>

    /**
     * Makes a text message.
     */
    fun fromTextMessage(text: String, author: Author, expandPolicy: ExpandPolicy = ExpandPolicy.AUTO_EXPAND): Message

    /**
     * Gathers permissions, location, foreground and background app data, time, volume, orientation
     * and the other device fields into one message. Nullable parameters are the fields a caller
     * may leave out, while the lists, time, volume, SDK strings and orientation must always be
     * supplied.
     */
    fun fromDeviceMeta(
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
    ): Message

    /**
     * Parse raw card from JSON
     */
    fun parseCard(card: JSONObject, onError: (Throwable, JSONObject) -> Unit = { _, _ -> }): Message
}
