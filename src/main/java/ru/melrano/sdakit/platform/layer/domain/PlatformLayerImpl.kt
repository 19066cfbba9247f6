package ru.melrano.sdakit.platform.layer.domain

import android.Manifest
import com.google.protobuf.ByteString
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONException
import org.json.JSONObject
import proto.vps.MessageProto
import proto.vps.SystemMessageProto
import proto.vps.TextProto
import proto.vps.VoiceProto
import ru.melrano.sdakit.audio.domain.player.AudioPlayerModel
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorder
import ru.melrano.sdakit.audio.domain.recorder.AudioRecorderFactory
import ru.melrano.sdakit.characters.domain.CharacterMessageProcessor
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.core.platform.domain.permissions.PermissionState
import ru.melrano.sdakit.core.platform.domain.permissions.Permissions
import ru.melrano.sdakit.core.utils.Id
import ru.melrano.sdakit.core.utils.WithLast
import ru.melrano.sdakit.fake.messages.domain.SystemMessageHandler
import ru.melrano.sdakit.messages.data.Message
import ru.melrano.sdakit.messages.data.MessageData
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.messages.domain.AppInfoMessageIdMapper
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.interactors.suggest.SuggestMessageFactory
import ru.melrano.sdakit.messages.domain.models.Author
import ru.melrano.sdakit.messages.domain.models.character.CharacterMessage
import ru.melrano.sdakit.messages.domain.models.commands.Command
import ru.melrano.sdakit.messages.domain.models.meta.AppDataModel
import ru.melrano.sdakit.messages.processing.domain.SystemMessageExecutor
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestMessage
import ru.melrano.sdakit.platform.layer.domain.autolistening.AutoListeningEventBusImpl
import ru.melrano.sdakit.platform.layer.domain.errors.ErrorInfo
import ru.melrano.sdakit.platform.layer.domain.models.ErrorEvent
import ru.melrano.sdakit.platform.layer.domain.models.LayerEvent
import ru.melrano.sdakit.platform.layer.domain.models.LayerState
import ru.melrano.sdakit.platform.layer.domain.models.MessageEvent
import ru.melrano.sdakit.session.domain.UserActivityType
import ru.melrano.sdakit.session.domain.UserActivityWatcher
import ru.melrano.sdakit.vps.client.domain.VPSMessageListener
import ru.melrano.sdakit.vps.client.domain.VPSTokenWatcher
import ru.melrano.sdakit.vps.client.domain.VpsClient
import ru.melrano.sdakit.vps.client.domain.VpsClientFactory

/**
 * The platform layer over one connection to the VPS server: typed text and system messages go out
 * as proto.vps messages with the host's token, the microphone streams as voice; the server's
 * answers come back as messages (read by the message model), recognised text and spoken audio.
 * A request is waited for until the server's last message under its id. The user's requests are
 * active user activity, the answers passive; a system message that a fake answer is put for is
 * answered here instead of by the server. The commands in an answer are carried out for the app it
 * came for; the character it names becomes the assistant's.
 */
internal class PlatformLayerImpl(
    private val vpsClientFactory: VpsClientFactory,
    private val vpsTokenWatcher: VPSTokenWatcher,
    private val audioRecorderFactory: AudioRecorderFactory,
    private val audioPlayerModel: AudioPlayerModel,
    private val permissions: Permissions,
    private val messageFactory: MessageFactory,
    private val suggestMessageFactory: SuggestMessageFactory,
    private val appInfoMessageIdMapper: AppInfoMessageIdMapper,
    private val autoListeningEventBus: AutoListeningEventBusImpl,
    private val canceledMessageIdHolder: CanceledMessageIdHolderImpl,
    private val userActivityWatcher: UserActivityWatcher,
    private val fakeSystemMessageHandler: SystemMessageHandler,
    private val systemMessageExecutor: SystemMessageExecutor,
    private val characterMessageProcessor: CharacterMessageProcessor,
    loggerFactory: LoggerFactory
) : PlatformLayer {

    private val logger = loggerFactory.get("PlatformLayerImpl")
    private val messageIds = AtomicLong(System.currentTimeMillis())

    private val active = BehaviorSubject.createDefault(false)
    private val reset = PublishSubject.create<Unit>()
    private val messageEvents = PublishSubject.create<MessageEvent>()
    private val incomingMessages = PublishSubject.create<Id<Message>>()
    private val suggestMessages = PublishSubject.create<SuggestMessage>()
    private val layerStates = BehaviorSubject.createDefault(LayerState.IDLE)
    private val layerEvents = PublishSubject.create<LayerEvent>()
    private val errorEvents = PublishSubject.create<ErrorEvent>()
    private val messageErrors = PublishSubject.create<Id<ErrorInfo>>()
    private val sentTexts = PublishSubject.create<Id<String>>()
    private val sentMessageIds = PublishSubject.create<Id<String>>()
    private val typing = BehaviorSubject.createDefault(false)

    @Volatile
    private var contextProvider: PlatformContextProvider? = null

    @Volatile
    private var appInfoText: String = ""

    @Volatile
    private var metaState: AppDataModel? = null

    @Volatile
    private var client: VpsClient? = null

    private val audio = AudioImpl()

    private val messages = MessagesImpl()

    private val listener = object : VPSMessageListener {

        override fun onError(messageId: Long, errorCode: Int, errorMessage: String) {
            val kind = when (errorCode) {
                UNAUTHORIZED -> ErrorInfo.ErrorKind.TOKEN
                CONNECTION_ERROR -> ErrorInfo.ErrorKind.NO_INTERNET
                else -> ErrorInfo.ErrorKind.OTHER
            }
            if (kind == ErrorInfo.ErrorKind.TOKEN) {
                vpsTokenWatcher.invalidateToken(VPSTokenWatcher.TokenInvalidationCause.AUTHORIZATION_ERROR)
            }
            if (kind == ErrorInfo.ErrorKind.NO_INTERNET) {
                client = null
            }
            val error = ErrorInfo(kind, errorMessage)
            messageErrors.onNext(Id(error, messageId))
            errorEvents.onNext(ErrorEvent(error))
            audio.endRecording(messageId)
            requestEnded()
        }

        override fun onStatusMessage(messageId: Long, statusCode: Int, technicalDescription: String, userFriendlyDescription: String) {
            logger.d { "status of $messageId: $statusCode $technicalDescription" }
        }

        override fun onTextMessage(messageId: Long, result: String, isLast: Boolean) {
            if (canceledMessageIdHolder.isCanceled(messageId)) return
            audio.recognized(Id(WithLast(result, isLast), messageId))
            if (isLast) {
                // The server heard the end of the phrase: the microphone stops, its last chunk ends the request.
                audio.stopRecording(messageId)
                requestEnded()
            }
        }

        override fun onMusicMessage(messageId: Long, isFinal: Boolean, isMusicFound: Boolean, content: String) {}

        override fun onRecognizedText(text: Id<String>) {}

        override fun onContent(content: Id<String>) {
            if (canceledMessageIdHolder.isCanceled(content.id)) return
            val json = try {
                JSONObject(content.data)
            } catch (e: JSONException) {
                logger.w(e) { "An answer that is not JSON: ${content.id}" }
                return
            }
            val message = Id(Message(json, appInfoMessageIdMapper.get(content.id)), content.id)
            userActivityWatcher.sendUserEvent(UserActivityType.Passive)
            incomingMessages.onNext(message)
            messageEvents.onNext(MessageEvent(message, outgoing = false))
            suggestMessageFactory.from(json, message.data.appInfo)?.let { suggestMessages.onNext(it) }
            messageFactory.fromSystemMessage(content.data).forEach { block ->
                (block.message as? Command)?.let { systemMessageExecutor.execute(it, message.data.appInfo) }
                (block.message as? CharacterMessage)?.let(characterMessageProcessor::process)
            }
            if (json.optBoolean(AUTO_LISTENING)) {
                autoListeningEventBus.publish(AutoListeningEvent.VoiceEvent(content.id))
            }
            requestEnded()
        }

        override fun onAudioChunk(chunk: Id<WithLast<ByteArray>>) {
            if (!canceledMessageIdHolder.isCanceled(chunk.id)) audio.play(chunk)
        }
    }

    override fun setContextProvider(contextProvider: PlatformContextProvider) {
        this.contextProvider = contextProvider
    }

    override fun setAppInfo(appInfo: String) {
        appInfoText = appInfo
    }

    override fun setMetaState(state: AppDataModel) {
        metaState = state
    }

    override fun stop() {
        audio.cancel()
        client?.disconnect()
        client = null
        active.onNext(false)
        reset.onNext(Unit)
    }

    override fun observeActive(): Observable<Boolean> = active.distinctUntilChanged()

    override fun observeSuggestMessages(): Observable<SuggestMessage> = suggestMessages

    override fun observeReset(): Observable<Unit> = reset

    override fun observeMessageEvents(): Observable<MessageEvent> = messageEvents

    override fun observeLayerStates(): Observable<LayerState> = layerStates.distinctUntilChanged()

    override fun observeErrors(): Observable<ErrorEvent> = errorEvents

    override fun observeLayerEvents(): Observable<LayerEvent> = layerEvents

    override fun getAudio(): PlatformLayer.Audio = audio

    override fun getMessages(): PlatformLayer.PlatformMessages = messages

    /** The connection, opened on first use and again after it failed. */
    private fun connectedClient(): VpsClient = synchronized(this) {
        client ?: vpsClientFactory.create(listener).also {
            it.connect()
            client = it
            active.onNext(true)
        }
    }

    private fun token(): Single<String> =
        vpsTokenWatcher.getToken().map { it.value?.token?.rawToken.orEmpty() }

    private fun send(message: MessageProto.Message.Builder, appInfo: AppInfo?) {
        appInfo?.let { appInfoMessageIdMapper.put(message.messageId, it) }
        typing.onNext(true)
        updateLayerState()
        if (!connectedClient().send(message.build())) {
            logger.w { "Not sent: ${message.messageId}" }
        }
    }

    /** A system message that a fake answer is put for: its answer comes as the server's would. */
    private fun answeredLocally(messageId: Long, systemMessage: JSONObject): Boolean {
        val answer = fakeSystemMessageHandler.handle(systemMessage) ?: return false
        listener.onContent(Id(answer.toString(), messageId))
        return true
    }

    private fun activeAppInfo(contextProvider: PlatformContextProvider?): AppInfo? =
        (contextProvider ?: this.contextProvider)?.getActiveContext()?.value

    private fun requestEnded() {
        typing.onNext(false)
        updateLayerState()
    }

    private fun updateLayerState() {
        val state = when {
            audio.isListening() -> LayerState.LISTENING
            audio.isPlaying() -> LayerState.SPEAKING
            typing.value == true -> LayerState.WAITING_ANSWER
            else -> LayerState.IDLE
        }
        if (layerStates.value != state) {
            layerStates.onNext(state)
            layerEvents.onNext(LayerEvent(state))
        }
    }

    private fun header(messageId: Long, token: String): MessageProto.Message.Builder =
        MessageProto.Message.newBuilder().setMessageId(messageId).setToken(token).setLast(1)

    private fun systemMessage(messageId: Long, token: String, name: String, data: String): MessageProto.Message.Builder =
        header(messageId, token).setMessageName(name)
            .setSystemMessage(SystemMessageProto.SystemMessage.newBuilder().setData(data))

    private inner class MessagesImpl : PlatformLayer.PlatformMessages {

        override fun sendMessage(data: Id<Message>) {
            token().subscribe({ token ->
                val name = data.data.json.optString(MESSAGE_NAME, SERVER_ACTION)
                messageEvents.onNext(MessageEvent(data, outgoing = true))
                if (!answeredLocally(data.id, data.data.json)) {
                    send(systemMessage(data.id, token, name, data.data.json.toString()), data.data.appInfo)
                }
            }, { logger.e(it) { "No token to send ${data.id}" } })
        }

        override fun processSystemMessages(
            systemMessages: Observable<MessageData>,
            contextProvider: PlatformContextProvider
        ): Observable<Id<MessageData>> = systemMessages.concatMapSingle { data ->
            token().map { token ->
                val id = messageIds.incrementAndGet()
                val appInfo = data.appInfo ?: activeAppInfo(contextProvider)
                if (!answeredLocally(id, JSONObject().put(MESSAGE_NAME, data.messageName))) {
                    send(systemMessage(id, token, data.messageName, data.payload.toString()), appInfo)
                }
                Id(data, id)
            }
        }

        override fun sendTextMessages(
            textSource: Observable<TextInput>,
            contextProvider: PlatformContextProvider
        ): Observable<Id<String>> = textSource.concatMapSingle { input ->
            token().map { token ->
                val id = messageIds.incrementAndGet()
                val appInfo = activeAppInfo(contextProvider)
                val userMessage = messageFactory.fromTextMessage(input.text, Author.USER)
                userActivityWatcher.sendUserEvent(UserActivityType.Active)
                messageEvents.onNext(MessageEvent(Id(Message(userMessage.json, appInfo), id), outgoing = true))
                send(header(id, token).setText(TextProto.Text.newBuilder().setData(input.text)), appInfo)
                Id(input.text, id).also {
                    sentTexts.onNext(it)
                    sentMessageIds.onNext(it)
                }
            }
        }

        override fun observeTextMessages(): Observable<Id<String>> = sentTexts

        override fun observeMessageIds(): Observable<Id<String>> = sentMessageIds

        override fun observeMessages(): Observable<Id<Message>> = incomingMessages

        override fun observeTyping(): Observable<Boolean> = typing.distinctUntilChanged()

        override fun observeMessageErrors(): Observable<Id<ErrorInfo>> = messageErrors
    }

    private inner class AudioImpl : PlatformLayer.Audio {

        private val audioStates = BehaviorSubject.createDefault(AudioState.IDLE)
        private val audioEvents = PublishSubject.create<AudioEvent>()
        private val permissionStates = PublishSubject.create<PermissionState>()
        private val recognizedTexts = PublishSubject.create<Id<WithLast<String>>>()
        private val echoEnabled = BehaviorSubject.createDefault(false)
        private val recordingStarts = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        private val stops = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
        private val recordingEnds = PublishSubject.create<Unit>()

        @Volatile
        private var suppressTtsResponse = false

        @Volatile
        private var dubbingEnabled = true

        private var recording: Disposable? = null
        private var recorder: AudioRecorder? = null
        private var recordingMessageId = 0L
        private var playing: PublishSubject<Id<WithLast<ByteArray>>>? = null
        private var playingMessageId = 0L

        override fun setAppInfo(appInfo: AppInfo) {
            appInfoText = appInfo.raw
        }

        override fun startRecording(source: StartAudioRecordingSource) {
            if (isListening()) return
            if (!permissions.isGranted(Manifest.permission.RECORD_AUDIO)) {
                permissions.request(Manifest.permission.RECORD_AUDIO)
                permissionStates.onNext(PermissionState.DENIED)
                return
            }
            stopPlaying()
            userActivityWatcher.sendUserEvent(UserActivityType.Active)
            val messageId = messageIds.incrementAndGet()
            val recorder = audioRecorderFactory.create()
            val appInfo = activeAppInfo(null)
            synchronized(this) {
                recordingMessageId = messageId
                this.recorder = recorder
            }
            setState(AudioState.RECORDING)
            recordingStarts.tryEmit(Unit)
            var token = ""
            val disposable = token()
                .flatMapPublisher {
                    token = it
                    connectedClient()
                    recorder.startRecording()
                }
                .doFinally { recorder.release() }
                .subscribe({ buffer ->
                    val chunk = ByteString.copyFrom(buffer.item)
                    buffer.release()
                    send(voice(messageId, token, chunk, isLast = false), appInfo)
                }, { error ->
                    logger.e(error) { "Recording failed" }
                    endRecording(messageId)
                }, {
                    send(voice(messageId, token, ByteString.EMPTY, isLast = true), appInfo)
                    endRecording(messageId)
                })
            synchronized(this) { recording = if (recordingMessageId == messageId) disposable else null }
            updateLayerState()
        }

        /** Stops the microphone of that request; the recording ends with its last chunk. */
        fun stopRecording(messageId: Long) {
            synchronized(this) { recorder.takeIf { recordingMessageId == messageId } }?.stopRecording()
        }

        /**
         * Ends the recording of that request, on its last chunk or an error: the microphone is
         * stopped (disposing the recording leaves it reading) and the recording disposed.
         */
        fun endRecording(messageId: Long) {
            val ended = synchronized(this) {
                if (recordingMessageId != messageId || recording == null && audioStates.value != AudioState.RECORDING) {
                    null
                } else {
                    val current = recording
                    recorder?.stopRecording()
                    recording = null
                    recorder = null
                    current ?: Disposables.empty()
                }
            }
            if (ended != null) {
                ended.dispose()
                setState(AudioState.IDLE)
                recordingEnds.onNext(Unit)
                updateLayerState()
            }
        }

        private fun voice(messageId: Long, token: String, data: ByteString, isLast: Boolean) =
            header(messageId, token).setLast(if (isLast) 1 else 0).setVoice(VoiceProto.Voice.newBuilder().setData(data))

        fun recognized(text: Id<WithLast<String>>) {
            recognizedTexts.onNext(text)
        }

        fun play(chunk: Id<WithLast<ByteArray>>) {
            if (suppressTtsResponse || !dubbingEnabled) return
            val subject = synchronized(this) {
                if (playing == null || playingMessageId != chunk.id) {
                    playing?.onComplete()
                    playingMessageId = chunk.id
                    playing = PublishSubject.create<Id<WithLast<ByteArray>>>().also { chunks ->
                        audioPlayerModel.playAudio(chunks).subscribe({}, { logger.e(it) { "Playback failed" } })
                    }
                }
                playing!!
            }
            if (audioStates.value != AudioState.PLAYING) setState(AudioState.PLAYING)
            subject.onNext(chunk)
            if (chunk.data.isLast) {
                subject.onComplete()
                synchronized(this) { if (playing === subject) playing = null }
                setState(AudioState.IDLE)
            }
            updateLayerState()
        }

        fun isPlaying(): Boolean = audioStates.value == AudioState.PLAYING

        private fun stopPlaying() {
            synchronized(this) {
                playing?.onComplete()
                playing = null
            }
            audioPlayerModel.stop()
        }

        private fun setState(state: AudioState) {
            audioStates.onNext(state)
            audioEvents.onNext(AudioEvent(state))
        }

        override fun setSuppressTtsResponse(suppressTtsResponse: Boolean) {
            this.suppressTtsResponse = suppressTtsResponse
        }

        /** Stops listening and speaking; what the server still sends for the request is dropped. */
        override fun cancel() {
            val (disposable, messageId) = synchronized(this) {
                val current = recording to recordingMessageId
                recorder?.stopRecording()
                recording = null
                recorder = null
                current
            }
            disposable?.dispose()
            if (messageId != 0L) canceledMessageIdHolder.cancel(messageId)
            if (playingMessageId != 0L) canceledMessageIdHolder.cancel(playingMessageId)
            stopPlaying()
            if (audioStates.value != AudioState.IDLE) setState(AudioState.IDLE)
            stops.tryEmit(Unit)
            requestEnded()
        }

        override fun setEcho(echo: Boolean, callback: (() -> Unit)?) {
            echoEnabled.onNext(echo)
            callback?.invoke()
        }

        override fun isListening(): Boolean = audioStates.value == AudioState.RECORDING

        override fun observeAudioStates(): Observable<AudioState> = audioStates.distinctUntilChanged()

        override fun observeAudioEvents(): Observable<AudioEvent> = audioEvents

        override fun setDubbingEnabled(isDubbingEnabled: Boolean, callback: (() -> Unit)?) {
            dubbingEnabled = isDubbingEnabled
            callback?.invoke()
        }

        override fun observePermissionState(): Observable<PermissionState> = permissionStates

        override fun observeRecognizedText(): Observable<Id<WithLast<String>>> = recognizedTexts

        override fun observeAutoListeningMode(): Observable<AutoListeningMode> =
            autoListeningEventBus.observeAutoListeningEvents().map { it.getMode() }

        override fun observeEchoEnabled(): Observable<Boolean> = echoEnabled.distinctUntilChanged()

        override fun observeEvents(): Observable<*> = audioEvents

        override fun observeRecordingStart(): Flow<Unit> = recordingStarts

        override fun observeStop(): Flow<Unit> = stops

        override fun observeRecordingEnd(): Observable<Unit> = recordingEnds
    }

    private companion object {
        /** The server's status for a message without a valid token. */
        const val UNAUTHORIZED = -401

        /** What the VPS client reports when the connection itself fails. */
        const val CONNECTION_ERROR = -1

        const val MESSAGE_NAME = "messageName"
        const val SERVER_ACTION = "SERVER_ACTION"

        /** An answer that asks the user to go on speaking. */
        const val AUTO_LISTENING = "auto_listening"
    }
}
