package ru.melrano.sdakit.vps.client.domain

import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast

/**
 * Listen to incoming messages from VPS server.
 */
interface VPSMessageListener {

    /**
     * Called when VPS server reports an error.
     */
    fun onError(messageId: Long, errorCode: Int, errorMessage: String)


    /**
     * Called when VPS server sends a status message.
     */
    fun onStatusMessage(
        messageId: Long,
        statusCode: Int,
        technicalDescription: String,
        userFriendlyDescription: String = ""
    )

    /**
     * Called on every partial or final message for ASR result text.
     */
    fun onTextMessage(messageId: Long, result: String, isLast: Boolean)

    /**
     * Called when music is recognized.
     */
    fun onMusicMessage(messageId: Long, isFinal: Boolean, isMusicFound: Boolean, content: String)

    /**
     * Called when request to VPS server has been finished and VPS has sent the text message.
     */
    fun onRecognizedText(text: Id<String>)

    /**
     * Called when request to VPS server has been finished and VPS has sent intent, onStart or end of dialog command.
     */
    fun onContent(content: Id<String>)

    /**
     * Called when request to VPS server has been finished and VPS has sent the audio.
     */
    fun onAudioChunk(chunk: Id<WithLast<ByteArray>>)

}
