/*
 * Declares the contract for building outgoing VPS messages as MessageProto.Message.Builder values,
 * with one method per payload kind: header, raw bytes, text, JSON, legacy token and device data,
 * settings and voice chunks. Every method takes Credentials and a caller-supplied messageId and
 * returns a builder rather than a built message, so callers can still change fields before
 * building.
 */
package ru.melrano.sdakit.vps.client.domain.messages

import com.google.protobuf.ByteString

import org.json.JSONObject

import proto.vps.MessageProto

import ru.melrano.sdakit.dialog.domain.device.DeviceConfig
import ru.melrano.sdakit.vps.config.ClientInfo
import ru.melrano.sdakit.vps.config.Credentials
import ru.melrano.sdakit.vps.config.StreamingConfig

public interface VPSMessageBuilder {

    fun headerMessage(
        credentials: Credentials,
        messageId: Long,
    ): MessageProto.Message.Builder

    fun byteStringMessage(
        credentials: Credentials,
        messageId: Long,
        byteString: ByteString,
        description: String,
        messageName: String,
        isLast: Boolean
    ): MessageProto.Message.Builder

    fun text(
        credentials: Credentials,
        messageId: Long,
        text: String,
        isLast: Boolean = true
    ): MessageProto.Message.Builder

    /**
     * Both payload and meta are nullable, so implementations must accept a null for either.
     */
    fun jsonMessage(
        credentials: Credentials,
        messageId: Long,
        payload: JSONObject?,
        messageName: String,
        isLast: Boolean,
        meta: JSONObject?
    ): MessageProto.Message.Builder

    /**
     * Here isLast defaults to false, unlike text, legacyDeviceMessage, initialSettingsMessage and
     * settingsMessage, which default to true, so a caller sending a token alone must pass true
     * explicitly.
     */
    fun legacyToken(
        credentials: Credentials,
        legacyToken: String,
        messageId: Long,
        isLast: Boolean = false
    ): MessageProto.Message.Builder

    fun legacyDeviceMessage(
        credentials: Credentials,
        clientInfoLegacy: LegacyClientInfo,
        messageId: Long,
        isLast: Boolean = true
    ): MessageProto.Message.Builder

    fun initialSettingsMessage(
        credentials: Credentials,
        clientInfo: ClientInfo,
        deviceConfig: DeviceConfig,
        streamingConfig: StreamingConfig,
        messageId: Long,
        isLast: Boolean = true
    ): MessageProto.Message.Builder

    /**
     * Takes only a StreamingConfig, whereas initialSettingsMessage also takes ClientInfo and
     * DeviceConfig.
     */
    fun settingsMessage(
        credentials: Credentials,
        streamingConfig: StreamingConfig,
        messageId: Long,
        isLast: Boolean = true,
    ): MessageProto.Message.Builder

    /**
     * Create [MessageProto.Message.Builder] that contains voice chunk data.
     */
    fun voiceChunk(
        credentials: Credentials,
        voiceChunk: ByteArray,
        messageId: Long,
        isLast: Boolean
    ): MessageProto.Message.Builder
}
