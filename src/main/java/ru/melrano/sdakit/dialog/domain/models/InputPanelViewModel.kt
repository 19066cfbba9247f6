package ru.melrano.sdakit.dialog.domain.models

import io.reactivex.Observable
import kotlinx.coroutines.flow.StateFlow
import ru.melrano.sdakit.dialog.presentation.bottompanel.BottomPanelState
import ru.melrano.sdakit.messages.domain.models.MessageEvents
import ru.melrano.sdakit.platform.layer.domain.StartAudioRecordingSource
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.tray.ui.TrayState

/**
 * Панель ввода
 */
interface InputPanelViewModel {

    fun start()

    fun stop()

    /**
     * Состояние нижней панели.
     */
    val panelState: StateFlow<BottomPanelState>

    fun setInputPanelVisible(visible: Boolean)

    /**
     * Устанавливает текст в поле ввода.
     */
    fun setTextInput(text: String)

    /**
     * Запускает запись аудио.
     */
    fun startAudioRecording(startAudioRecordingSource: StartAudioRecordingSource)

    fun updateKpssState(kpssState: KpssState)

    fun setWebAppVisible(isWebAppVisible: Boolean)

    fun resetInput()

    /**
     * Нажатие на кнопку микрофон.
     */
    fun toggleVoiceInput()

    /**
     * Останавливает воспроизведение ответа ассистента.
     */
    fun cancelPlayback()

    /**
     * Показывает панель.
     */
    fun showInputPanel()

    /**
     * Скрывает панель.
     */
    fun hideInputPanel()

    /**
     * Значение предустановленого текста в поле ввода.
     */
    val initialTextInput: String

    /**
     * Подписка на состояние трея.
     */
    val trayState: Observable<TrayState>

    /**
     * Подписка на видимость панели.
     */
    val panelVisibility: Observable<PanelVisibility>

    /**
     * Подписка на показывание веб приложения.
     */
    val webAppVisible: Observable<Boolean>

    /**
     * Подписка на режимы записи аудио.
     */
    val micMode: Observable<InputMode>

    /**
     * Подписка на изменение сообщений.
     */
    val messageEvents: Observable<MessageEvents.Event>

    /**
     * The star projection leaves the element type open, so subscribers can only read items as
     * Any?.
     */
    val userActions: Observable<*>

    val panelToggles: Observable<PanelToggle>

    /**
     * Items carry no data; each emission is the request itself.
     */
    val sendRequests: Observable<Unit>

    /**
     * Видимость панели ввода.
     */
    enum class PanelVisibility {
        VISIBLE,
        HIDDEN
    }

    /**
     * A visible panel means text input and a hidden one means voice input, so exactly one of these
     * is true for any value.
     */
    val PanelVisibility.isTextInput: Boolean
        get() = this == PanelVisibility.VISIBLE

    val PanelVisibility.isVoiceInput: Boolean
        get() = this == PanelVisibility.HIDDEN

    /**
     * Режимы записи аудио.
     */
    enum class InputMode {
        MIC_IDLE,
        MIC_RECORDING,
        MIC_MUSIC_RECORDING,
        PLAYING,
        WAITING,
        SEND
    }

    /**
     * Показать/скрыть панель.
     */
    enum class PanelToggle {
        /**
         * This has the same values as PanelVisibility but is a separate type, so a requested
         * toggle cannot be passed where a visibility is expected.
         */
        VISIBLE,
        HIDDEN
    }
}
