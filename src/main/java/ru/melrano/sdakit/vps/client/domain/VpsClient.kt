package ru.melrano.sdakit.vps.client.domain

import proto.vps.MessageProto

/**
 * One connection to the VPS server. Messages built with proto.vps go out as they are; every
 * message the server sends is handed to the [VPSMessageListener] the client was created with.
 */
interface VpsClient {

    /**
     * Opens the connection to [ru.melrano.sdakit.vps.config.VPSClientConfig.serverUrl]. Messages
     * sent before the server answers wait until the connection is open.
     */
    fun connect()

    /**
     * Returns false when the client is not connected or is closing.
     */
    fun send(message: MessageProto.Message): Boolean

    fun disconnect()

    fun isConnected(): Boolean
}
