package ru.melrano.sdakit.tiny

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import ru.melrano.sdakit.dialog.domain.interactors.SaveMessageInteractor
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.platform.layer.domain.AudioState
import ru.melrano.sdakit.platform.layer.domain.PlatformContextProvider
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource
import ru.melrano.sdakit.platform.layer.domain.TextInput

/**
 * The tiny panel on the platform layer: listening through its audio, typed text sent through its
 * messages, the recognised speech shown as it comes; the assistant's messages kept in the chat history.
 */
internal class TinyViewModelImpl(
    private val platformLayer: PlatformLayer,
    private val platformContextProvider: PlatformContextProvider,
    private val messageFactory: MessageFactory,
    private val saveMessageInteractor: SaveMessageInteractor
) : TinyViewModel {

    private val inputMode = MutableStateFlow(InputMode.Voice)
    private val content = MutableStateFlow<TinyContent>(TinyContent.Empty)
    private val queryText = MutableStateFlow("")
    private val tinyState = MutableStateFlow(TinyState.IDLE)
    private val disposables = CompositeDisposable()

    private val clearContent: () -> Unit = { content.value = TinyContent.Empty }

    override fun tinyState(): Flow<TinyState> = tinyState.asStateFlow()

    override fun resetEvents(): Flow<Unit> = platformLayer.observeReset().asFlow()

    override fun inputMode(): Flow<InputMode> = inputMode.asStateFlow()

    override fun content(): Flow<TinyContent> = content.asStateFlow()

    /** The microphone while nothing is typed, send once there is text. */
    override fun sendButtonMode(): Flow<SendButtonMode> =
        combine(inputMode, queryText.map { it.isBlank() }) { mode, empty ->
            if (mode.isText && !empty) SendButtonMode.Send else SendButtonMode.Microphone
        }

    override fun startListening(params: TinyListenParams) {
        if (params.forceDialog) {
            tinyState.value = TinyState.ACTIVE
            return
        }
        platformLayer.getAudio().startRecording(StartAudioRecordingSource.HostRequest(params.source))
    }

    override fun stopPlayAndListen() {
        platformLayer.getAudio().cancel()
    }

    /** A hidden panel forgets the typing mode. */
    override fun setPanelVisible(visible: Boolean) {
        if (!visible) {
            inputMode.value = InputMode.Voice
            queryText.value = ""
        }
    }

    override fun onKpssClick() {
        val audio = platformLayer.getAudio()
        if (audio.isListening()) {
            audio.cancel()
        } else {
            audio.startRecording(StartAudioRecordingSource.ButtonSource)
        }
    }

    override fun onKeyboardClick() {
        platformLayer.getAudio().cancel()
        inputMode.value = InputMode.Text
    }

    override fun onQueryTextChanged(text: String) {
        queryText.value = text
    }

    override fun onSend(text: String) {
        if (text.isBlank()) {
            inputMode.value = InputMode.Voice
            platformLayer.getAudio().startRecording(StartAudioRecordingSource.ButtonSource)
            return
        }
        disposables.add(
            platformLayer.getMessages()
                .sendTextMessages(Observable.just(TextInput(text)), platformContextProvider)
                .subscribe({}, {})
        )
        queryText.value = ""
        content.value = TinyContent.Asr(AsrState.Text(text), clearContent)
    }

    override fun attach(activity: FragmentActivity) {
        val audio = platformLayer.getAudio()
        disposables.add(audio.observeAudioStates().subscribe({ state ->
            tinyState.value = if (state == AudioState.IDLE) TinyState.IDLE else TinyState.ACTIVE
            if (state == AudioState.RECORDING) {
                inputMode.value = InputMode.Voice
                content.value = TinyContent.Asr(AsrState.Empty, clearContent)
            }
        }, {}))
        disposables.add(audio.observeRecognizedText().subscribe({ recognized ->
            content.value = TinyContent.Asr(AsrState.Text(recognized.data.data), clearContent)
        }, {}))
        disposables.add(platformLayer.getMessages().observeMessages().concatMap { message ->
            val blocks = messageFactory.fromSystemMessage(message.data.json.toString())
            saveMessageInteractor.processMessage(
                Observable.fromIterable(blocks.map { MessageWithExtra(it.message, message.id) }), message.data.appInfo
            )
        }.subscribe({}, {}))
    }

    override fun detach() {
        disposables.clear()
    }
}
