package ru.melrano.sdakit.tiny

import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.SerialDisposable
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import ru.melrano.sdakit.bottompanel.config.BottomPanelConfig
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.dialog.domain.interactors.SaveMessageInteractor
import ru.melrano.sdakit.dialog.domain.models.AssistantTinyModel
import ru.melrano.sdakit.kpss.KpssAnimation
import ru.melrano.sdakit.kpss.KpssAnimationKeys
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.messages.domain.interactors.MessageFactory
import ru.melrano.sdakit.messages.domain.models.MessageWithExtra
import ru.melrano.sdakit.messages.domain.models.suggest.SuggestModel
import ru.melrano.sdakit.messages.domain.models.text.TextMessage
import ru.melrano.sdakit.platform.layer.domain.AudioState
import ru.melrano.sdakit.platform.layer.domain.PlatformContextProvider
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource
import ru.melrano.sdakit.platform.layer.domain.TextInput
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.tiny.config.AssistantTinyPanelFeatureFlag
import ru.melrano.sdakit.tiny.greetings.GreetingsButton
import ru.melrano.sdakit.tray.TrayRepository
import ru.melrano.sdakit.tray.config.TrayFeatureFlag
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.ui.TrayState

/**
 * The tiny panel on the platform layer: listening through its audio, typed text sent through its
 * messages, the recognised speech shown as it comes; the assistant's messages kept in the chat
 * history. An answer's text is the panel's message, and the suggestions that came with it take its
 * place a while later; suggestions that come before the user asked anything greet (when the host
 * lets the server's greetings in). The left button is the host's, the tray shows the repository's
 * items while it is enabled, and the KPSS button plays the animation of the assistant's state.
 */
internal class TinyViewModelImpl(
    private val platformLayer: PlatformLayer,
    private val platformContextProvider: PlatformContextProvider,
    private val messageFactory: MessageFactory,
    private val saveMessageInteractor: SaveMessageInteractor,
    private val featureFlag: AssistantTinyPanelFeatureFlag,
    private val bottomPanelConfig: BottomPanelConfig,
    private val trayRepository: TrayRepository,
    private val trayFeatureFlag: TrayFeatureFlag,
    private val assistantTinyModel: AssistantTinyModel,
    private val kpssAnimationProvider: KpssAnimationProvider
) : TinyViewModel {

    private val inputMode = MutableStateFlow(InputMode.Voice)
    private val content = MutableStateFlow<TinyContent>(TinyContent.Empty)
    private val queryText = MutableStateFlow("")
    private val tinyState = MutableStateFlow(TinyState.IDLE)
    private val disposables = CompositeDisposable()
    private val pendingSuggests = SerialDisposable()

    /** Whether the user asked something since the panel was shown. */
    @Volatile
    private var asked = false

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

    override fun leftButtonContent(): Flow<BottomPanelButton> = bottomPanelConfig.leftButtonContent

    override fun trayItems(): Flow<List<TrayItem>> = trayRepository.items

    override fun trayState(): Flow<TrayState> =
        combine(trayFeatureFlag.isEnabled.asFlow(), trayRepository.items) { enabled, items ->
            if (enabled && items.isNotEmpty()) TrayState.COLLAPSED else TrayState.HIDDEN
        }

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun kpssStateAnimation(): Flow<KpssAnimation> =
        assistantTinyModel.kpssState.flatMapLatest { kpssAnimationProvider.getAnimation(it.animationKey).toObservable().asFlow() }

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
            asked = false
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
        asked = true
        disposables.add(
            platformLayer.getMessages()
                .sendTextMessages(Observable.just(TextInput(text)), platformContextProvider)
                .subscribe({}, {})
        )
        queryText.value = ""
        content.value = TinyContent.Asr(AsrState.Text(text), clearContent)
    }

    override fun attach(activity: FragmentActivity) {
        assistantTinyModel.start(activity)
        val audio = platformLayer.getAudio()
        disposables.add(audio.observeAudioStates().subscribe({ state ->
            tinyState.value = if (state == AudioState.IDLE) TinyState.IDLE else TinyState.ACTIVE
            if (state == AudioState.RECORDING) {
                asked = true
                inputMode.value = InputMode.Voice
                content.value = TinyContent.Asr(AsrState.Empty, clearContent)
            }
        }, {}))
        disposables.add(audio.observeRecognizedText().subscribe({ recognized ->
            content.value = TinyContent.Asr(AsrState.Text(recognized.data.data), clearContent)
        }, {}))
        disposables.add(platformLayer.getMessages().observeMessages().concatMap { message ->
            Observable.defer {
                val blocks = messageFactory.fromSystemMessage(message.data.json.toString())
                showAnswer(blocks.mapNotNull { (it.message as? TextMessage)?.text })
                saveMessageInteractor.processMessage(
                    Observable.fromIterable(blocks.map { MessageWithExtra(it.message, message.id) }), message.data.appInfo
                )
            }.onErrorResumeNext(Observable.empty())
        }.subscribe({}, {}))
        disposables.add(platformLayer.observeSuggestMessages().subscribe({ showSuggests(it.getContent()) }, {}))
    }

    override fun detach() {
        disposables.clear()
        pendingSuggests.set(null)
        assistantTinyModel.stop()
    }

    private fun showAnswer(texts: List<String>) {
        val text = texts.filter { it.isNotBlank() }.joinToString("\n")
        if (text.isNotEmpty()) content.value = TinyContent.Message(text, true, clearContent)
    }

    /** An answer's suggestions follow its message on the panel, or show at once when it had none. */
    private fun showSuggests(suggest: SuggestModel) {
        val buttons = suggest.buttons.map { GreetingsButton(it.title) }
        if (buttons.isEmpty()) return
        val shown = content.value
        when {
            !asked && featureFlag.greetingsEnabled() && featureFlag.remoteGreetingsEnabled() ->
                content.value = TinyContent.Greetings(buttons, false, clearContent)
            shown is TinyContent.Message -> pendingSuggests.set(
                Observable.timer(MESSAGE_SHOWN_MILLIS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe {
                    content.compareAndSet(shown, TinyContent.Suggests(buttons, false, clearContent))
                }
            )
            else -> content.value = TinyContent.Suggests(buttons, false, clearContent)
        }
    }

    /** The state's animation, the one the classic KPSS button plays for it. */
    private val KpssState.animationKey: String
        get() = when (this) {
            KpssState.IDLE, KpssState.SEND -> KpssAnimationKeys.IDLE
            KpssState.RECORD -> KpssAnimationKeys.LISTEN
            KpssState.PLAYING -> KpssAnimationKeys.TALK
            KpssState.WAITING -> KpssAnimationKeys.LOAD
            KpssState.SHAZAM -> KpssAnimationKeys.SHAZAM
        }

    private companion object {
        /** How long an answer's message stays before its suggestions take its place. */
        const val MESSAGE_SHOWN_MILLIS = 5000L
    }
}
