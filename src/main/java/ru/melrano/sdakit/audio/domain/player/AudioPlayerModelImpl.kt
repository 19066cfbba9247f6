/*
 * Plays streamed audio chunks tagged with message IDs. Chunks enter through playAudio, are
 * screened by an ID sequence checker, and are moved onto a single-thread scheduler. There they are
 * decoded into a shared stream buffer and passed to the player once a pre-buffer threshold is met.
 * IdSequenceChecker keeps the current message ID and its retired flag in one atomic reference, so
 * stop calls from other threads can cut off a message between decode steps. Start and stop
 * transitions go out as StateChangedEvents, and a current ID that gets replaced or retired is
 * published on the retired-ID stream.
 */
package ru.melrano.sdakit.audio.domain.player

import androidx.core.math.MathUtils
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.subjects.PublishSubject
import java.nio.Buffer
import java.util.concurrent.atomic.AtomicReference
import ru.melrano.sdakit.audio.config.AudioPlayerFeatureFlag
import ru.melrano.sdakit.audio.config.TtsEngineDecoder
import ru.melrano.sdakit.audio.domain.audioDataLength
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel.State
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel.StateChangeCause
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel.StateChangedEvent
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModelImpl.IdSequenceChecker.IdStatus
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoder
import ru.melrano.sdakit.audio.domain.processing.codec.AudioDecoderFactory
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.logging.domain.LogCategory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.performance.PerformanceEvent
import ru.melrano.sdakit.core.performance.PerformanceMetricReporter
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast

/**
 * Provides an API to play audio.
 */
public class AudioPlayerModelImpl(
    audioPlayerFactory: AudioPlayerFactory,
    private val rxSchedulers: RxSchedulers,
    loggerFactory: LoggerFactory,
    audioDecoderFactory: AudioDecoderFactory,
    private val performanceMetricReporter: PerformanceMetricReporter,
    audioPlayerFeatureFlag: AudioPlayerFeatureFlag,
) : AudioPlayerModel {

    /**
     * All chunk decoding and player writes run serially on this one thread, and the shared
     * audioBuffer and preBuffer are touched there without locks.
     */
    private val scheduler: Scheduler = rxSchedulers.createSingleThreadScheduler("evlatix-audio-player")

    /**
     * Clamped into 0..1000 ms, so a flag of 1500 becomes 1000 and -20 becomes 0. At 0 the gate
     * opens on the first check after a start.
     */
    private val audioPlayerPreBufferingDuration: Int by lazy {
        MathUtils.clamp(
            audioPlayerFeatureFlag.audioBufferingDuration,
            MIN_PRE_BUFFERING_DURATION_MS,
            MAX_PRE_BUFFERING_DURATION_MS
        )
    }

    private val playerStartStopSubject =
        PublishSubject.create<StateChangedEvent>()

    private val retiredMessageIdSubject = PublishSubject.create<Long>()

    /**
     * Called from check and retire, which can run on upstream or caller threads, so retired IDs
     * may be emitted from those threads.
     */
    private val idSequenceChecker = IdSequenceChecker<WithLast<ByteArray>>(
        notifyRetired = retiredMessageIdSubject::onNext
    )

    private val audioDecoder: AudioDecoder = audioDecoderFactory.create()
    /**
     * Its buffer is in write mode between decodes. playMessage flips it before handing it to the
     * player and compacts it afterwards.
     */
    private val audioBuffer = AudioStreamBuffer(
        length = AUDIO_STREAM_BUFFER_LENGTH_MS,
        audioDecoder = audioDecoder
    )
    private val player: AudioPlayer = audioPlayerFactory.create(audioDecoder.audioStreamFormat)
    private val logger = loggerFactory.get("AudioPlayerModelImpl")

    /**
     * Holds back playback right after a player start until enough decoded audio has built up, then
     * lets every later write through.
     */
    private inner class PreBuffer {

        private var active = false

        // Converts the shared buffer's contents into the same unit as
        // audioPlayerPreBufferingDuration, using the stream format's audioDataLength.
        private val bufferedAudioLength: Int
            get() = audioDecoder.audioStreamFormat.audioDataLength(
                buffer = audioBuffer.buffer
            )

        // The last chunk always passes, so a short final message is not left stuck in the buffer.
        // For example, with a threshold of 300, a buffer of 200 returns false and keeps its data.
        // Another decode that brings it to 350 returns true and turns the gate off.
        fun isSatisfiedToPlay(isLast: Boolean): Boolean {
            return when {
                isLast -> true
                !active -> true
                bufferedAudioLength >= audioPlayerPreBufferingDuration -> {
                    active = false
                    true
                }
                else -> false
            }
        }

        // Re-arms the gate; playMessage calls it only when player.start() reports true.
        fun reset() {
            active = true
        }
    }

    private val preBuffer = PreBuffer()

    private fun notifyStarted(messageId: Long, cause: StateChangeCause) {
        playerStartStopSubject.onNext(
            StateChangedEvent(
                state = State.STARTED,
                messageId = messageId,
                cause = cause
            )
        )
    }

    private fun notifyStopped(messageId: Long, cause: StateChangeCause) {
        playerStartStopSubject.onNext(
            StateChangedEvent(
                state = State.STOPPED,
                messageId = messageId,
                cause = cause
            )
        )
    }

    // Sends a breadcrumb and writes the message to the log as a warning
    private fun warn(message: String) {
        // The breadcrumb is sent in every log mode, while the warning line and the log repository
        // entry are written only under LOG_ALWAYS.
        logger.logInternals.sendBreadcrumb(message, null)
        val logInternals = logger.logInternals
        val tag = logger.tag
        if (logInternals.logMode() == LoggerFactory.LogMode.LOG_ALWAYS) {
            logInternals.coreLogger.w(logInternals.prepareTag(tag), message, null)
            logInternals.handleLogRepo(tag, LogCategory.COMMON, message)
        }
    }

    /**
     * Each pass decodes part of the chunk from decodeOffset, flips the buffer, maybe plays it,
     * compacts it and advances the offset. Retirement is checked before and after each decode, so
     * a concurrent stop ends the loop without another write to the player.
     */
    private fun playMessage(chunk: Id<WithLast<ByteArray>>) {
        logger.d { "playMessage: chunk.id=${chunk.id}" }
        // Only a true result counts as a fresh start, which triggers the metric, the pre-buffer
        // reset and the STARTED event. Otherwise the chunk feeds the playback already running.
        if (player.start()) {
            performanceMetricReporter.report(
                PerformanceEvent.VOICE_RESPONSE_START,
                chunk.id
            )
            logger.d { "playMessage: start player" }
            preBuffer.reset()
            notifyStarted(chunk.id, StateChangeCause.START_TRACK)
        }
        audioBuffer.setSessionKey(chunk.id)
        logger.d { "playMessage: buffer state: position=${audioBuffer.buffer.position()} remaining=${audioBuffer.buffer.remaining()}" }
        val bytes = chunk.data.data
        var decodeOffset = 0
        while (idSequenceChecker.check(chunk) != IdStatus.RETIRED) {
            logger.d { "playMessage: decode cycle for chunk [${chunk.id}]" }
            // The return value is the number of chunk bytes consumed and is added to decodeOffset,
            // while a negative value signals failure.
            val length = audioDecoder.decode(
                buffer = audioBuffer.buffer,
                chunk = bytes,
                offset = decodeOffset
            )
            if (length < 0) {
                warn("playMessage: decode stream failed for chunk [${chunk.id}]")
                // Error stops report message ID 0 rather than the chunk's ID.
                stopAndNotify(
                    lastMessageId = 0,
                    cause = StateChangeCause.ERROR
                )
                return
            }
            // Nothing consumed and nothing pending means the chunk is exhausted. Zero consumed
            // with decoded data still pending falls through, so that data is offered to the
            // player.
            if (length == 0 && audioBuffer.buffer.position() == 0) {
                logger.d { "playMessage: chunk [${chunk.id}] completely played" }
                break
            }

            // A stop may have arrived during decode, so the retirement check is repeated here to
            // keep freshly decoded audio from reaching the player.
            if (idSequenceChecker.check(chunk) == IdStatus.RETIRED) {
                logger.d { "playMessage: chunk [${chunk.id}] retired, skip it" }
                return
            }
            (audioBuffer.buffer as Buffer).flip()
            if (preBuffer.isSatisfiedToPlay(chunk.data.isLast)) {
                logger.d { "playMessage: send buffer content to player position=${audioBuffer.buffer.position()} remaining=${audioBuffer.buffer.remaining()}" }
                if (!player.play(audioBuffer.buffer)) {
                    warn("playMessage: player error for chunk [${chunk.id}]")
                    stopAndNotify(
                        lastMessageId = 0,
                        cause = StateChangeCause.ERROR
                    )
                    return
                }
            } else {
                // The gate is closed, but the buffer is still compacted below, so decoded audio
                // accumulates across passes until the threshold is met.
                logger.d {
                    "playMessage: content length ${
                        audioDecoder.audioStreamFormat.audioDataLength(
                            buffer = audioBuffer.buffer
                        )
                    } less than $audioPlayerPreBufferingDuration skip playing"
                }
            }
            // Moves unplayed bytes to the front and returns to write mode. If the player took
            // everything, position becomes 0; if playback was skipped, all bytes stay.
            audioBuffer.buffer.compact()
            decodeOffset += length
            // For example, a 1000-byte chunk consumed as 600 then 400 reaches offset 1000 and
            // leaves the loop.
            if (decodeOffset >= bytes.size) {
                break
            }
        }
        // This point is also reached when the while loop ends because the chunk was retired, and a
        // last chunk still issues END_TRACK then.
        if (chunk.data.isLast) {
            logger.d { "playMessage: the last chunk received, stop player" }
            stopAndNotify(
                lastMessageId = chunk.id,
                cause = StateChangeCause.END_TRACK
            )
        }
    }

    /**
     * Retiring comes before player.stop(), so concurrent check calls already see RETIRED and the
     * decode loop stops writing. retire() also publishes the ID on the retired stream if it was
     * still live.
     */
    private fun stopAndNotify(lastMessageId: Long, cause: StateChangeCause) {
        logger.d { "stopAndNotify: lastMessageId=$lastMessageId" }
        performanceMetricReporter.report(
            PerformanceEvent.VOICE_RESPONSE_STOP,
            lastMessageId
        )
        idSequenceChecker.retire()
        player.stop()
        notifyStopped(lastMessageId, cause)
    }

    override val decoder: TtsEngineDecoder
        get() = audioDecoder.decoder

    override fun observeRetiredMessageId(): Observable<Long> {
        return retiredMessageIdSubject
    }

    override fun observeStartStopPlaying(): Observable<StateChangedEvent> {
        // Every subscriber first gets a STOPPED/INITIAL event with ID 0. The subject replays
        // nothing, so the actual current state is not delivered to late subscribers.
        return playerStartStopSubject.startWith(
            StateChangedEvent(
                state = State.STOPPED,
                messageId = 0,
                cause = StateChangeCause.INITIAL
            )
        )
    }

    override fun onError(messageId: Long) {
        // Errors for an ID that is not the current live one are ignored.
        if (idSequenceChecker.isActualMessageId(messageId)) {
            stopAndNotify(
                lastMessageId = messageId,
                cause = StateChangeCause.ERROR
            )
        }
    }

    override fun playAudio(chunks: Observable<Id<WithLast<ByteArray>>>): Observable<Id<WithLast<ByteArray>>> {
        // The first doOnNext runs on the upstream thread. A NEW chunk has already become current
        // inside check, so the player is stopped and a NEXT_TRACK stop with ID 0 is emitted before
        // any decoding. Retired chunks are then dropped before the thread hop and checked again
        // afterwards, since the state may have changed in between.
        return chunks
            .doOnNext { chunk ->
                if (idSequenceChecker.check(chunk) == IdStatus.NEW) {
                    logger.d { "playAudio: a new chunk [${chunk.id}] received, stop player" }
                    performanceMetricReporter.report(
                        PerformanceEvent.VOICE_RESPONSE_STOP,
                        chunk.id
                    )
                    player.stop()
                    notifyStopped(0, StateChangeCause.NEXT_TRACK)
                }
            }
            .filter { idSequenceChecker.check(it) != IdStatus.RETIRED }
            .observeOn(scheduler)
            .doOnNext { chunk ->
                when (idSequenceChecker.check(chunk)) {
                    // Treated as unexpected: the player is stopped, and the chunk is still played.
                    IdStatus.NEW -> {
                        warn("playAudio: a new chunk [${chunk.id}] should not to be received here")
                        performanceMetricReporter.report(
                            PerformanceEvent.VOICE_RESPONSE_STOP,
                            chunk.id
                        )
                        player.stop()
                        playMessage(chunk)
                    }
                    IdStatus.CURRENT -> {
                        logger.d { "playAudio: the current chunk [${chunk.id}] received, play it" }
                        playMessage(chunk)
                    }
                    IdStatus.RETIRED -> {
                        logger.d { "playAudio: the retired chunk [${chunk.id}] received, skip it" }
                    }
                }
            }
    }

    override fun setNextResponseId(messageId: Long) {
        // Marks messageId - 1 as retired so that messageId itself arrives as NEW. For example, 42
        // stores retired 41: chunks with ID 42 are NEW and those with 41 or below are RETIRED.
        // This does nothing if the current ID is already above 41.
        idSequenceChecker.retire(Id(this, messageId - 1))
    }

    override fun stop() {
        logger.d { "stop: stop player and mark current chunk id as retired" }
        stopAndNotify(
            lastMessageId = idSequenceChecker.getCurrentMessageId() ?: 0,
            cause = StateChangeCause.STOP
        )
    }

    override fun stop(messageId: Long) {
        logger.d { "stop: messageId = $messageId" }
        if (idSequenceChecker.isActualMessageId(messageId)) {
            stopAndNotify(
                lastMessageId = messageId,
                cause = StateChangeCause.STOP
            )
        }
    }

    override fun stopUntil(messageId: Long) {
        logger.d { "stopUntil: messageId = $messageId" }
        val currentMessageId = idSequenceChecker.getCurrentMessageId()
        // A newer message is left playing. For example, current 5 with stopUntil(7) stops, while
        // current 9 continues. With no current ID, the stop still reports messageId.
        if (currentMessageId == null || currentMessageId <= messageId) {
            stopAndNotify(
                lastMessageId = messageId,
                cause = StateChangeCause.STOP
            )
        }
    }

    override fun suppressNextResponseId(messageId: Long) {
        // Unlike setNextResponseId, this retires messageId itself. For example, 42 makes chunks
        // with ID 42 RETIRED and chunks with 43 NEW.
        idSequenceChecker.retire(Id(this, messageId))
    }

    /**
     * Message IDs only move upward through check and retire(Id). Each method reads the state,
     * computes a replacement and retries its compare-and-set until no other thread has changed the
     * state in between.
     */
    class IdSequenceChecker<T>(
        private val notifyRetired: (Long) -> Unit
    ) {

        private val currentMessageId = AtomicReference<IdInfo>()

        /**
         * Null and already-retired states are not reported, so only a live ID is announced.
         */
        private fun onNotifyRetired(info: IdInfo?) {
            info ?: return
            if (!info.isRetired()) {
                notifyRetired(info.id)
            }
        }

        /**
         * With no state, the result is NEW. A matching live ID gives CURRENT. A larger ID gives
         * NEW even when the previous one is retired. Anything else gives RETIRED. For example,
         * with 10 retired, chunk 10 gives RETIRED and chunk 11 gives NEW.
         */
        fun check(message: Id<T>): IdStatus {
            while (true) {
                val prev = currentMessageId.get()
                val new: IdInfo
                val status: IdStatus
                if (prev == null) {
                    new = IdInfo(message.id, false)
                    status = IdStatus.NEW
                } else if (prev.isActualId(message.id)) {
                    new = prev
                    status = IdStatus.CURRENT
                } else if (message.id > prev.id) {
                    new = IdInfo(message.id, false)
                    status = IdStatus.NEW
                    onNotifyRetired(prev)
                } else {
                    new = prev
                    status = IdStatus.RETIRED
                }

                if (currentMessageId.compareAndSet(prev, new)) {
                    return status
                }
            }
        }

        /**
         * @return current message ID earlier received with [check].
         */
        fun getCurrentMessageId(): Long? {
            // A retired state reads as null.
            return currentMessageId.get()?.let { if (it.isRetired()) null else it }?.id
        }

        /**
         * @return `true` only in case `messageId == getCurrentMessageId()`
         */
        fun isActualMessageId(messageId: Long): Boolean {
            val idInfo = currentMessageId.get() ?: return false
            return idInfo.isActualId(messageId)
        }

        /**
         * Retires [getCurrentMessageId].
         * After this method has invoked only `IdStatus.RETIRED` or new `IdStatus.NEW` can be returned.
         */
        fun retire() {
            while (true) {
                val prev = currentMessageId.get() ?: return
                onNotifyRetired(prev)
                // Keeps the same ID and sets the flag, so later chunks of that ID fall into
                // RETIRED.
                if (currentMessageId.compareAndSet(prev, prev.retire())) {
                    return
                }
            }
        }

        /**
         * Retires all IDs which less or equals the [messageID][id].
         */
        fun retire(message: Id<*>) {
            while (true) {
                val prev = currentMessageId.get()
                // The stored ID never moves backward; a lower request leaves newer state
                // untouched.
                if (prev != null && prev.id > message.id) {
                    return
                }
                onNotifyRetired(prev)
                // Stores a retired marker even when nothing was current. For example, live 8
                // followed by retire(10) reports 8 and stores retired 10.
                val new = IdInfo(message.id, true)
                if (currentMessageId.compareAndSet(prev, new)) {
                    return
                }
            }
        }

        enum class IdStatus {
            NEW,
            CURRENT,
            RETIRED
        }

        /**
         * Immutable, so every change creates a new instance and compare-and-set compares
         * references.
         */
        private class IdInfo(val id: Long, private val retired: Boolean) {

            fun isActualId(id: Long): Boolean {
                return !retired && this.id == id
            }

            fun isRetired() = retired

            fun retire(): IdInfo {
                return if (retired) this else {
                    IdInfo(id, true)
                }
            }
        }
    }

    companion object {
        /**
         * The maximum pre-buffer of 1000 ms fits within this 1500 ms stream buffer.
         */
        private const val AUDIO_STREAM_BUFFER_LENGTH_MS = 1500
        private const val MIN_PRE_BUFFERING_DURATION_MS = 0
        private const val MAX_PRE_BUFFERING_DURATION_MS = 1000
    }
}
