package ru.melrano.sdakit.dialog.domain

import android.content.Context
import io.reactivex.Observable
import kotlinx.coroutines.flow.Flow
import ru.melrano.sdakit.messages.domain.models.FeedMessage
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.platform.layer.domain.AutoListeningMode
import ru.melrano.sdakit.platform.layer.domain.models.LayerState

/**
 * Public interface for assistant's ViewModel.
 *
 * @suppress
 */
public interface AssistantDialogViewModel {
    /**
     * Attach context to the view model.
     */
    public fun attachContext(context: Context)

    /**
     * Load history messages for dialog.
     */
    public fun loadMessages(loadLimit: Int, skip: Int): Observable<List<MessageWithExtra>>

    /**
     * Turn on or off time for listening in pause between the start
     * of listening and the start of an active speech and the end of the silence.
     */
    public fun setEcho(echo: Boolean, callback: (() -> Unit)? = null)

    /**
     * Turn on or off dubbing.
     */
    public fun setDubbingEnabled(isDubbingEnabled: Boolean, callback: (() -> Unit)? = null)

    /**
     * Returned as an Observable, so callers subscribe to the mode rather than reading it once.
     */
    public fun getAutoListeningMode(): Observable<AutoListeningMode>

    /**
     * Stream of the platform layer state; [refresh] acts on the current dialog layer.
     */
    public fun getLayer(): Observable<LayerState>

    /**
     * Reset current dialog and local focus.
     */
    public fun reset()

    /**
     * Refresh current dialog layer.
     */
    public fun refresh()

    /**
     * Takes no callback, unlike [setEcho] and [setDubbingEnabled].
     */
    public fun stop()

    /**
     * Returns the observable that emits events in message list when chat was reset or message
     * added or removed from the chat.
     */
    public fun getUpdates(): Flow<Unit>

    /**
     * Returns the observable that emits last message in the current chat.
     */
    public fun getLastMessage(): Observable<FeedMessage?>

    /**
     * Emits Unit only, so subscribers learn that a completion occurred but get no details.
     */
    public fun getCompletions(): Observable<Unit>

    /**
     * Returns the observable that emits last message before layer update and emit
     * of the status messages.
     */
    public fun getMessageEvents(): Observable<FeedMessage?>

    /**
     * Returns observable that emits if Salute Speech Recognition is processing voice
     * or text request.
     */
    public fun isProcessing(): Observable<Boolean>

    /**
     * Returns observable that emits text from ASR and remains it until
     * a SEND event.
     */
    public fun getDialogText(): Observable<String?>
}
