package ru.melrano.sdakit.dialog.domain.models

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.InputMode
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelToggle
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelVisibility
import ru.melrano.sdakit.dialog.presentation.bottompanel.BottomPanelState
import ru.melrano.sdakit.messages.domain.MessageEventWatcher
import ru.melrano.sdakit.messages.domain.models.MessageEvents
import ru.melrano.sdakit.platform.layer.domain.AudioState
import ru.melrano.sdakit.platform.layer.domain.PlatformContextProvider
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource
import ru.melrano.sdakit.platform.layer.domain.TextInput
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.tray.ui.TrayState

/**
 * The classic input panel on the platform layer: the voice button listens, stops, or sends the
 * typed text through the layer's messages; typed text turns the button into send.
 */
internal class InputPanelViewModelImpl(
    private val platformLayer: PlatformLayer,
    private val platformContextProvider: PlatformContextProvider,
    private val messageEventWatcher: MessageEventWatcher,
    override val initialTextInput: String = ""
) : InputPanelViewModel {

    private val text = BehaviorSubject.createDefault(initialTextInput)
    private val kpssState = BehaviorSubject.createDefault(KpssState.IDLE)
    private val visibility = BehaviorSubject.createDefault(PanelVisibility.HIDDEN)
    private val webApp = BehaviorSubject.createDefault(false)
    private val toggles = PublishSubject.create<PanelToggle>()
    private val sends = PublishSubject.create<Unit>()
    private val state = MutableStateFlow(BottomPanelState(initialTextInput, InputMode.MIC_IDLE, PanelVisibility.HIDDEN))
    private val disposables = CompositeDisposable()

    override val panelState: StateFlow<BottomPanelState> = state.asStateFlow()

    /** Listening, playing and waiting show as such; otherwise typed text makes it send. */
    override val micMode: Observable<InputMode> =
        Observable.combineLatest(text, kpssState) { typed, kpss -> inputModeOf(typed, kpss) }
            .distinctUntilChanged()

    override val trayState: Observable<TrayState> =
        visibility.map { if (it == PanelVisibility.VISIBLE) TrayState.HIDDEN else TrayState.COLLAPSED }

    override val panelVisibility: Observable<PanelVisibility> = visibility

    override val webAppVisible: Observable<Boolean> = webApp

    override val messageEvents: Observable<MessageEvents.Event>
        get() = messageEventWatcher.observeEvents()

    override val userActions: Observable<*> = Observable.merge(toggles, sends)

    override val panelToggles: Observable<PanelToggle> = toggles

    override val sendRequests: Observable<Unit> = sends

    override fun start() {
        disposables.add(platformLayer.getAudio().observeAudioStates().subscribe({ audioState ->
            updateKpssState(
                when (audioState) {
                    AudioState.RECORDING -> KpssState.RECORD
                    AudioState.PLAYING -> KpssState.PLAYING
                    else -> KpssState.IDLE
                }
            )
        }, {}))
        disposables.add(
            Observable.combineLatest(text, micMode, visibility) { typed, mode, shown ->
                BottomPanelState(typed, mode, shown)
            }.subscribe { state.value = it }
        )
    }

    override fun stop() {
        disposables.clear()
    }

    override fun setInputPanelVisible(visible: Boolean) {
        visibility.onNext(if (visible) PanelVisibility.VISIBLE else PanelVisibility.HIDDEN)
    }

    override fun setTextInput(text: String) {
        this.text.onNext(text)
    }

    override fun startAudioRecording(startAudioRecordingSource: StartAudioRecordingSource) {
        platformLayer.getAudio().startRecording(startAudioRecordingSource)
    }

    override fun updateKpssState(kpssState: KpssState) {
        this.kpssState.onNext(kpssState)
    }

    override fun setWebAppVisible(isWebAppVisible: Boolean) {
        webApp.onNext(isWebAppVisible)
    }

    override fun resetInput() {
        text.onNext("")
    }

    override fun toggleVoiceInput() {
        val typed = text.value ?: ""
        when (inputModeOf(typed, kpssState.value ?: KpssState.IDLE)) {
            InputMode.SEND -> send(typed)
            InputMode.MIC_IDLE -> startAudioRecording(StartAudioRecordingSource.ButtonSource)
            else -> platformLayer.getAudio().cancel()
        }
    }

    override fun cancelPlayback() {
        platformLayer.getAudio().cancel()
    }

    override fun showInputPanel() {
        platformLayer.getAudio().cancel()
        setInputPanelVisible(true)
        toggles.onNext(PanelToggle.VISIBLE)
    }

    override fun hideInputPanel() {
        setInputPanelVisible(false)
        toggles.onNext(PanelToggle.HIDDEN)
    }

    private fun send(typed: String) {
        disposables.add(
            platformLayer.getMessages()
                .sendTextMessages(Observable.just(TextInput(typed)), platformContextProvider)
                .subscribe({}, {})
        )
        resetInput()
        sends.onNext(Unit)
    }

    private fun inputModeOf(typed: String, kpss: KpssState): InputMode = when (kpss) {
        KpssState.RECORD -> InputMode.MIC_RECORDING
        KpssState.SHAZAM -> InputMode.MIC_MUSIC_RECORDING
        KpssState.PLAYING -> InputMode.PLAYING
        KpssState.WAITING -> InputMode.WAITING
        KpssState.IDLE, KpssState.SEND -> if (typed.isBlank()) InputMode.MIC_IDLE else InputMode.SEND
    }
}
