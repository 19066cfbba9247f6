package ru.melrano.sdakit.dialog.ui.presentation

import android.content.res.Configuration
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.core.logging.domain.LoggerFactory
import ru.melrano.sdakit.dialog.domain.DialogAppearanceModel
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.InputMode
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelToggle
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelVisibility
import ru.melrano.sdakit.dialog.ui.presentation.views.DialogViewLayout
import ru.melrano.sdakit.dialog.ui.presentation.views.InputPanelView
import ru.melrano.sdakit.dialog.ui.presentation.views.OneLineBubbleView
import ru.melrano.sdakit.dialog.ui.presentation.views.ToolbarViewDark
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.platform.layer.domain.PlatformLayer
import ru.selranex.dgismobile.R

/**
 * The standalone dialog window: a dark toolbar and a one-line bubble with the user's last text,
 * typed or recognised from speech, above the classic input panel, which talks to the platform layer through its view model.
 * Back or the toolbar's exit closes the window; back while typing closes the text field first.
 */
internal class AssistantDialogViewControllerImpl(
    private val activity: FragmentActivity,
    private val inputPanelViewModel: InputPanelViewModel,
    private val platformLayer: PlatformLayer,
    private val rxSchedulers: RxSchedulers,
    loggerFactory: LoggerFactory
) : AssistantDialogViewController {

    private val logger = loggerFactory.get("AssistantDialogViewController")

    private val closes = PublishSubject.create<Unit>()
    private val viewDisposables = CompositeDisposable()
    private val startDisposables = CompositeDisposable()

    private var inputPanel: InputPanelView? = null
    private var bubble: OneLineBubbleView? = null

    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (inputPanelViewModel.panelState.value.visibility == PanelVisibility.VISIBLE) {
                inputPanelViewModel.hideInputPanel()
            } else {
                closes.onNext(Unit)
            }
        }
    }

    override fun onCreateView(
        container: ViewGroup?,
        initialState: DialogAppearanceModel.AppearanceState,
        assistantParams: AssistantDialogFragmentParams?
    ): DialogViewLayout {
        logger.d { "dialog window opened in $initialState from ${assistantParams?.source}" }
        val content = LayoutInflater.from(activity).inflate(R.layout.sdakit_assistant_dialog_content, container, false)
        val toolbar = content.findViewById<ToolbarViewDark>(R.id.assistant_dialog_toolbar)!!
        toolbar.hideLaunchButton()
        bubble = content.findViewById(R.id.assistant_dialog_bubble)

        val panel = InputPanelView(activity)
        panel.initKpssButton(KpssAnimationProvider.EMPTY, rxSchedulers)
        inputPanel = panel

        viewDisposables.addAll(
            panel.observeEditedTextChanged.subscribe { inputPanelViewModel.setTextInput(it) },
            panel.observeKpssButtonClicked.subscribe { inputPanelViewModel.toggleVoiceInput() },
            panel.observeKeyboardButtonClicked.subscribe {
                if (inputPanelViewModel.panelState.value.visibility == PanelVisibility.VISIBLE) {
                    inputPanelViewModel.hideInputPanel()
                } else {
                    inputPanelViewModel.showInputPanel()
                }
            },
            toolbar.observeExitButtonClicked.subscribe { closes.onNext(Unit) }
        )
        return DialogViewLayout.Composite(content, panel)
    }

    override fun start() {
        inputPanelViewModel.start()
        val panel = inputPanel ?: return
        startDisposables.addAll(
            inputPanelViewModel.micMode.observeOn(rxSchedulers.ui()).subscribe { showMode(panel, it) },
            inputPanelViewModel.panelVisibility.observeOn(rxSchedulers.ui()).subscribe {
                panel.setEditState(it)
                // While typing the keyboard button has nothing to open.
                panel.setKeyboardButtonState(
                    if (it == PanelVisibility.VISIBLE) PanelToggle.HIDDEN else PanelToggle.VISIBLE
                )
            },
            inputPanelViewModel.trayState.observeOn(rxSchedulers.ui()).subscribe { panel.setTrayState(it) },
            inputPanelViewModel.sendRequests.observeOn(rxSchedulers.ui()).subscribe { panel.clearEditedText() },
            platformLayer.getMessages().observeTextMessages().observeOn(rxSchedulers.ui())
                .subscribe({ bubble?.setText(it.data) }, {}),
            platformLayer.getAudio().observeRecognizedText().observeOn(rxSchedulers.ui())
                .subscribe({ bubble?.setText(it.data.data) }, {})
        )
    }

    override fun stop() {
        startDisposables.clear()
        inputPanelViewModel.stop()
    }

    override fun resume() = Unit

    override fun pause() = Unit

    override fun destroyView() {
        viewDisposables.clear()
        inputPanel?.resetKpssButton()
        inputPanel = null
        bubble = null
    }

    override fun closeEvents(): Observable<Unit> = closes

    override fun backPressedCallback(): OnBackPressedCallback = backPressedCallback

    override fun onConfigurationChanged(configuration: Configuration) {
        inputPanel?.requestLayout()
    }

    private fun showMode(panel: InputPanelView, mode: InputMode) = when (mode) {
        InputMode.MIC_IDLE -> panel.setKpssIdle()
        InputMode.MIC_RECORDING -> panel.setKpssRecord()
        InputMode.MIC_MUSIC_RECORDING -> panel.setKpssShazam()
        InputMode.PLAYING -> panel.setKpssPlaying()
        InputMode.WAITING -> panel.setKpssWaiting()
        InputMode.SEND -> panel.setKpssSend()
    }
}
