package ru.melrano.sdakit.voice.domain

import android.Manifest
import com.google.protobuf.ByteString
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import proto.vps.MessageProto
import proto.vps.VoiceProto
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorder
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.Permissions
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast
import ru.melrano.sdakit.voice.AudioRecognizerMapper
import ru.melrano.sdakit.voice.VoiceRecognitionException
import ru.melrano.sdakit.vps.client.domain.VPSMessageListener
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher
import ru.melrano.sdakit.vps.client.domain.VpsClientFactory

/**
 * Streams the microphone to the VPS server, one voice message per recorded buffer under one
 * message id, and hands the server's recognition answers to [mapper]. Stopping sends the last,
 * empty chunk; the server's last answer ends the stream.
 */
internal class VpsAudioRecognizer<T : Any>(
    private val vpsClientFactory: VpsClientFactory,
    private val vpsTokenWatcher: VPSTokenWatcher,
    private val audioRecorderFactory: AudioRecorderFactory,
    private val permissions: Permissions,
    private val mapper: AudioRecognizerMapper<T>,
    loggerFactory: LoggerFactory,
) {
    private val logger = loggerFactory.get("VpsAudioRecognizer")
    private val permissionRequests = PublishSubject.create<Unit>()
    private var recorder: AudioRecorder? = null
    private var pendingRecorder: AudioRecorder? = null

    fun observeAudioRecordingPermissionRequests(): Observable<Unit> = permissionRequests

    fun startRecognition(): Observable<T> = Observable.create { emitter ->
        if (!permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
            permissionRequests.onNext(Unit)
            emitter.tryOnError(VoiceRecognitionException("No permission to record audio"))
            return@create
        }
        val client = vpsClientFactory.create(object : VPSMessageListener {
            override fun onError(messageId: Long, errorCode: Int, errorMessage: String) {
                emitter.tryOnError(VoiceRecognitionException("$errorCode $errorMessage"))
            }

            override fun onStatusMessage(messageId: Long, statusCode: Int, technicalDescription: String, userFriendlyDescription: String) {}

            override fun onTextMessage(messageId: Long, result: String, isLast: Boolean) {
                mapper.mapSpeechRecognitionResult(result, isLast) { emitter.onNext(it) }
                if (isLast) emitter.onComplete()
            }

            override fun onMusicMessage(messageId: Long, isFinal: Boolean, isMusicFound: Boolean, content: String) {
                mapper.mapMusicRecognitionResult(isFinal, isMusicFound, content) { emitter.onNext(it) }
                if (isFinal) emitter.onComplete()
            }

            override fun onRecognizedText(text: Id<String>) {}
            override fun onContent(content: Id<String>) {}
            override fun onAudioChunk(chunk: Id<WithLast<ByteArray>>) {}
        })
        val audioRecorder = audioRecorderFactory.create()
        val messageId = System.currentTimeMillis()
        var token = ""
        synchronized(this) { pendingRecorder = audioRecorder }
        val recording: Disposable = vpsTokenWatcher.getToken()
            .flatMapPublisher { option ->
                token = option.value?.token?.rawToken.orEmpty()
                client.connect()
                val stopped = synchronized(this) {
                    (pendingRecorder !== audioRecorder).also { if (!it) { pendingRecorder = null; recorder = audioRecorder } }
                }
                if (stopped) Flowable.empty() else audioRecorder.startRecording()
            }
            .subscribe({ buffer ->
                val chunk = ByteString.copyFrom(buffer.item)
                buffer.release()
                client.send(voiceMessage(messageId, token, chunk, isLast = false))
            }, { error ->
                logger.e(error) { "Recording for recognition failed" }
                emitter.tryOnError(error)
            }, {
                client.send(voiceMessage(messageId, token, ByteString.EMPTY, isLast = true))
            })
        emitter.setCancellable {
            recording.dispose()
            stopRecognition()
            audioRecorder.release()
            client.disconnect()
        }
    }

    /**
     * Ends the recording; the stream goes on until the server's last answer.
     */
    fun stopRecognition() {
        synchronized(this) { pendingRecorder = null; recorder.also { recorder = null } }?.stopRecording()
    }

    private fun voiceMessage(messageId: Long, token: String, data: ByteString, isLast: Boolean) =
        MessageProto.Message.newBuilder()
            .setMessageId(messageId)
            .setToken(token)
            .setLast(if (isLast) 1 else 0)
            .setVoice(VoiceProto.Voice.newBuilder().setData(data))
            .build()
}
