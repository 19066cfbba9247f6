package ru.melrano.sdakit.audio.domain.player

import io.reactivex.Observable
import ru.melrano.sdakit.audio.config.TtsEngineDecoder
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast

/**
 * Plays chunk streams tagged with message ids. The stop, next-response and error calls decide
 * which ids may still play.
 */
interface AudioPlayerModel {

    /**
     * Asynchronously stops current playback and plays passed [chunks]. Must not throw.
     */
    fun playAudio(
        chunks: Observable<Id<WithLast<ByteArray>>>
    ): Observable<Id<WithLast<ByteArray>>>

    /**
     * Asynchronously stops current playback. Must not throw.
     */
    fun stop()

    /**
     * Stop current playback and removes message if it was set before.
     */
    fun stop(messageId: Long)

    /**
     * Stop current playback and add message to removed until it's switched. Also if message id was
     * one of next response id it removes any mention about that id
     */
    fun stopUntil(messageId: Long)

    /**
     * Set next response id. Next response prevent to new chunks.
     */
    fun setNextResponseId(messageId: Long)

    /**
     * Suppressed next response id. Suppressed response give opportunity to switch previous
     * suppressed response id over next response id.
     */
    fun suppressNextResponseId(messageId: Long)

    /**
     * Stop current playback and do all things as in stop and add message to error messages
     * to prevent playing chunks
     */
    fun onError(messageId: Long)

    /**
     * Returns Observable which emit message id when model have switched to it
     */
    fun observeRetiredMessageId(): Observable<Long>

    /**
     * Returns Observable of StateChangedEvent which indicate state of player about start and stop
     * events
     */
    fun observeStartStopPlaying(): Observable<StateChangedEvent>

    /**
     * Decoder is used to decode provided bytes into PCM
     */
    val decoder: TtsEngineDecoder

    /**
     * Emitted by observeStartStopPlaying. messageId names the message whose playback changed, and
     * cause tells why.
     */
    data class StateChangedEvent(
        val state: State,
        val messageId: Long,
        val cause: StateChangeCause
    )

    enum class State {
        STARTED, STOPPED;

        fun asBoolean(): Boolean = this == STARTED
    }

    /**
     * Reason carried by a StateChangedEvent alongside the new State.
     */
    enum class StateChangeCause {
        INITIAL, START_TRACK, NEXT_TRACK, ERROR, STOP, END_TRACK, DESTROY
    }
}
