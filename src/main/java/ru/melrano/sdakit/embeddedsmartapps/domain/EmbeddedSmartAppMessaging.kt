package ru.melrano.sdakit.embeddedsmartapps.domain

import androidx.annotation.Keep
import org.json.JSONException
import io.reactivex.Maybe

/**
 * Embedded SmartApp interaction interface. Used to send messages to the server.
 */
@Keep
public interface EmbeddedSmartAppMessaging {

    /**
     * Sends data to the server asynchronously.
     * @param action the action to send.
     */
    @Throws(JSONException::class)
    public fun sendData(action: EmbeddedSmartAppServerAction): Maybe<EmbeddedSmartAppMessageID?>

    /**
     * Sends data to the server asynchronously with await.
     * @param action the action to send.
     */
    @Throws(JSONException::class)
    public suspend fun awaitSendDataOrNull(action: EmbeddedSmartAppServerAction): EmbeddedSmartAppMessageID?

    /**
     * Cancels TTS.
     */
    public fun cancelTts(): Unit
}
