/*
 * A bottom input panel that combines a text field, a keyboard button, a left action button, a KPSS
 * button and a tray view, all inflated from one binding. User actions are published outward:
 * touches, KPSS states, keyboard clicks and text changes go through RxJava subjects, and
 * left-button clicks go through a shared flow. The tray's streams and the length filter's overflow
 * events are passed on unchanged. Callers drive the panel back through setters for edit state,
 * keyboard button state, tray content and the KPSS button's state and animations.
 */
package ru.melrano.sdakit.dialog.ui.presentation.views

import android.content.Context
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.GestureDetectorCompat
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.melrano.sdakit.base.core.threading.rx.domain.RxSchedulers
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.utils.MaxLengthFilter
import ru.melrano.sdakit.core.utils.findActivity
import ru.melrano.sdakit.core.utils.view.layoutInflater
import ru.melrano.sdakit.core.utils.view.onChange
import ru.melrano.sdakit.core.utils.view.showKeyboard
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelToggle as KeyboardButtonState
import ru.melrano.sdakit.dialog.domain.models.InputPanelViewModel.PanelVisibility as EditState
import ru.melrano.sdakit.dialog.databinding.InputPanelBinding
import ru.melrano.sdakit.kpss.KpssAnimationProvider
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.state.KpssState
import ru.melrano.sdakit.tiny.ChannelFactory
import ru.melrano.sdakit.tiny.di.TinyApi
import ru.melrano.sdakit.tiny.isNoButton
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.ui.TrayState
import ru.selranex.dgismobile.R.integer as Integers
import ru.selranex.dgismobile.R.string as Strings

internal class InputPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    /**
     * Resolved from TinyApi on first access, which happens in init when the edit text's typeface
     * is set.
     */
    private val textFonts: TextFonts by lazy {
        ApiHelpers.getApi(
            TinyApi::class.java
        ).textFonts
    }

    /**
     * PublishSubjects do not replay, so a subscriber receives only events emitted after it
     * subscribes.
     */
    private val touchEvents: PublishSubject<Unit> = PublishSubject.create()
    private val kpssStateEvents: PublishSubject<KpssState> = PublishSubject.create()
    /**
     * Typed as Any because the payload is the panel itself, not a value.
     */
    private val keyboardButtonEvents: PublishSubject<Any> = PublishSubject.create()
    private val editedTextEvents: PublishSubject<String> = PublishSubject.create()

    /**
     * These getters read binding on every access, so they are only usable once init has inflated
     * it.
     */
    private val editText
        get() = binding.inputPanelEditText
    private val editTextContainer
        get() = binding.inputPanelEditTextContainer
    private val keyboardButton: View
        get() = binding.inputPanelKeyboardButton
    private val kpssButton
        get() = binding.inputPanelButton
    private val trayView
        get() = binding.inputPanelTrayView


    /**
     * Read once in init and re-applied as the hint each time the text becomes empty.
     */
    private val hintText: String
    private val binding: InputPanelBinding

    /**
     * The only InputFilter on the edit text; its overflow events are exposed through
     * observeExceedMaxInputLengthEvents.
     */
    private val maxLengthFilter: MaxLengthFilter

    /**
     * Setting goes through setText, so the max-length filter applies to the assigned value as
     * well.
     */
    var editedText: String
        get() = editText.text.toString()
        set(value) {
            editText.setText(value)
        }

    /**
     * Assigned once at the end of init; the public properties below simply return them.
     */
    private val observeKpssButtonClickedSubject: Observable<KpssState>
    private val observeEditedTextChangedSubject: Observable<String>
    private val observeKeyboardButtonClickedSubject: Observable<Any>
    private val observeOutsideTrayTouchedSubject: Observable<Unit>
    private val observeTrayButtonClickedSubject: Observable<Unit>
    private val observeTrayItemClickedSubject: Observable<TrayItem>
    private val observeExceedMaxInputLengthSubject: Observable<*>

    /**
     * Provides content for the left bottom button.
     */
    var leftButtonContent: BottomPanelButton = BottomPanelButton.NoButton
        set(value) {
            // The equality check skips rebinding when the same content is assigned again. Because
            // the default NoButton is never passed through this setter, the left button keeps its
            // layout visibility until a different value arrives.
            if (value != field) {
                field = value
                updateLeftButton()
            }
        }
    /**
     * Clicks are sent with tryEmit, which returns false and drops the click if the flow cannot
     * take it without suspending.
     */
    private val leftButtonClickHandler: MutableSharedFlow<BottomPanelButton> = ChannelFactory.create()
    private val observeLeftButtonClickSubject: Flow<BottomPanelButton> =
        leftButtonClickHandler

    /**
     * Emits for every touch dispatched to the panel, including touches that its children go on to
     * handle.
     */
    fun observeTouch(): Observable<Unit> = touchEvents

    val observeKpssButtonClicked: Observable<KpssState>
        get() = observeKpssButtonClickedSubject

    val observeEditedTextChanged: Observable<String>
        get() = observeEditedTextChangedSubject

    val observeKeyboardButtonClicked: Observable<Any>
        get() = observeKeyboardButtonClickedSubject

    val observeOutsideTrayTouched: Observable<Unit>
        get() = observeOutsideTrayTouchedSubject

    val observeTrayButtonClicked: Observable<Unit>
        get() = observeTrayButtonClickedSubject

    val observeTrayItemClicked: Observable<TrayItem>
        get() = observeTrayItemClickedSubject

    val observeLeftButtonClick: Flow<BottomPanelButton>
        get() = observeLeftButtonClickSubject

    val observeExceedMaxInputLengthEvents: Observable<*>
        get() = observeExceedMaxInputLengthSubject

    /**
     * Order matters: binding must be inflated before the views are configured, and the stream
     * fields are assigned last because they need the tray view and the filter.
     */
    init {
        hintText = resources.getString(Strings.edit_input_hint_text)
        binding = InputPanelBinding.inflate(layoutInflater, this)

        // The gesture listener publishes KPSS states into kpssStateEvents. With long press
        // disabled, a held press is not reported to it as a long press.
        KpssGestureListener(binding.inputPanelButton, kpssStateEvents).let { gestureListener ->
            val gestureDetector = GestureDetectorCompat(context, gestureListener)
            gestureDetector.setIsLongpressEnabled(false)
            // Returns the detector's result, so touches the detector does not consume fall through
            // to the button's own handling.
            binding.inputPanelButton.setOnTouchListener { view, event ->
                return@setOnTouchListener onKpssButtonTouch(
                    view,
                    event,
                    gestureDetector
                )
            }
        }
        binding.inputPanelEditText.setTypeface(textFonts.regular(context))
        maxLengthFilter =
            MaxLengthFilter(
                resources.getInteger(Integers.max_input_length)
            )
        // Replaces any filters declared in the layout with the single max-length filter.
        binding.inputPanelEditText.setFilters(arrayOf<InputFilter>(maxLengthFilter))
        binding.inputPanelEditText.setOnEditorActionListener(::onEditorAction)
        // setRawInputType changes only the keyboard type and leaves the view's transformation
        // method as it is.
        binding.inputPanelEditText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.inputPanelEditText.onChange {
            editedTextEvents.onNext(it)
        }
        // The hint is shown and ellipsized at the end only while the field is empty, so a long
        // hint truncates but typed text is never cut off.
        binding.inputPanelEditText.onChange {
            if (it.isEmpty()) {
                binding.inputPanelEditText.setHint(hintText)
                binding.inputPanelEditText.setEllipsize(TextUtils.TruncateAt.END)
            } else {
                binding.inputPanelEditText.setHint("")
                binding.inputPanelEditText.setEllipsize(null)
            }
        }
        keyboardButton.setOnClickListener(::onKeyboardButtonClicked)
        keyboardButton.setContentDescription(context.resources.getString(Strings.keyboard_button_description))
        binding.leftButton.setOnClickListener(::onLeftButtonClicked)
        // Turning off clipping on the button and the panel lets the button draw outside its own
        // bounds.
        kpssButton.setClipChildren(false)
        kpssButton.setClipToPadding(false)
        this.setClipChildren(false)
        this.setClipToPadding(false)
        observeKpssButtonClickedSubject = kpssStateEvents
        observeEditedTextChangedSubject = editedTextEvents
        observeKeyboardButtonClickedSubject = keyboardButtonEvents
        observeOutsideTrayTouchedSubject = binding.inputPanelTrayView.observeOutsideTrayTouched
        observeTrayButtonClickedSubject = binding.inputPanelTrayView.observeTrayButtonClicked
        observeTrayItemClickedSubject = binding.inputPanelTrayView.observeTrayItemClicked
        observeExceedMaxInputLengthSubject = maxLengthFilter.observeExceedMaxLengthEvents()
    }

    /**
     * Does nothing if no activity or window can be found. It closes the soft keyboard using the
     * decor view's window token with flags 0.
     */
    private fun hideKeyboard() {
        val activity = context.findActivity() ?: return
        val view = activity.window?.decorView ?: return
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }

    /**
     * The view argument is unused; the result is whatever the gesture detector reports.
     */
    private fun onKpssButtonTouch(view: View, event: MotionEvent, gesture: GestureDetectorCompat): Boolean {
        return gesture.onTouchEvent(event)
    }

    private fun isEnterKey(keyCode: Int): Boolean {
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
    }

    /**
     * Soft-keyboard Done and Send actions arrive with a null event, while a hardware Enter arrives
     * as a key event. Only ACTION_DOWN counts, so a single key press is not handled twice. Both
     * cases are consumed even when the field is empty. Example: Done on empty text returns true
     * and emits nothing, while Done on "hi" emits the button's current kpssState.
     */
    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        val isEditorActionDone = event == null && (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_SEND)
        val isHardwareEnterKeyDown =
            event != null && isEnterKey(event.keyCode) && event.action == KeyEvent.ACTION_DOWN
        if (isEditorActionDone || isHardwareEnterKeyDown) {
            if (editText.length() > 0) {
                kpssStateEvents.onNext(kpssButton.kpssState)
            }
            return true
        }
        return false
    }

    /**
     * Emits the panel itself as the click payload.
     */
    private fun onKeyboardButtonClicked(view: View) {
        keyboardButtonEvents.onNext(this)
    }

    /**
     * Sends whatever content the left button currently shows.
     */
    private fun onLeftButtonClicked(view: View) {
        leftButtonClickHandler.tryEmit(leftButtonContent)
    }

    /**
     * VISIBLE shows the field, opens the keyboard and shrinks the KPSS button; HIDDEN reverses all
     * three. Any other value changes nothing but still requests layout.
     */
    fun setEditState(editState: EditState) {
        when (editState) {
            EditState.VISIBLE -> {
                editTextContainer.setVisibility(View.VISIBLE)
                editText.showKeyboard()
                kpssButton.kpssSize = KpssButtonView.KpssSize.SMALL
            }
            EditState.HIDDEN -> {
                editTextContainer.setVisibility(View.GONE)
                kpssButton.kpssSize = KpssButtonView.KpssSize.BIG
                hideKeyboard()
            }
            else -> {
            }
        }
        // Requests layout on the next animation frame, after the visibility and size changes.
        postOnAnimation { requestLayout() }
    }

    /**
     * Values other than VISIBLE and HIDDEN leave the button's visibility unchanged.
     */
    fun setKeyboardButtonState(keyboardButtonState: KeyboardButtonState) {
        when (keyboardButtonState) {
            KeyboardButtonState.VISIBLE -> keyboardButton.setVisibility(View.VISIBLE)
            KeyboardButtonState.HIDDEN -> keyboardButton.setVisibility(View.GONE)
            else -> {
            }
        }
    }

    /**
     * Safe-call on text, so a null editable is ignored.
     */
    fun clearEditedText() {
        editText.text?.clear()
    }

    private fun updateLeftButton() {
        with(binding.leftButton) {
            setContent(leftButtonContent)
            // NoButton hides the button entirely (GONE); any other content shows it.
            setVisibility(if (!leftButtonContent.isNoButton) View.VISIBLE else View.GONE)
        }
    }

    fun playKpssAnimation(animationKey: String) {
        kpssButton.emitEmotionKey(animationKey)
    }

    /**
     * Hands the provider to the button and binds its animations on the given schedulers.
     */
    fun initKpssButton(kpssAnimationProvider: KpssAnimationProvider, rxSchedulers: RxSchedulers) {
        kpssButton.kpssAnimationProvider = kpssAnimationProvider
        kpssButton.bindAnimations(kpssAnimationProvider, rxSchedulers)
    }

    /**
     * This and the following setters each assign one KpssState directly to the button.
     */
    fun setKpssIdle() {
        kpssButton.kpssState = KpssState.IDLE
    }

    fun setKpssShazam() {
        kpssButton.kpssState = KpssState.SHAZAM
    }

    fun setKpssRecord() {
        kpssButton.kpssState = KpssState.RECORD
    }

    fun setKpssPlaying() {
        kpssButton.kpssState = KpssState.PLAYING
    }

    fun setKpssSend() {
        kpssButton.kpssState = KpssState.SEND
    }

    fun setKpssWaiting() {
        kpssButton.kpssState = KpssState.WAITING
    }

    fun resetKpssButton() {
        kpssButton.release()
    }

    fun stopKpssButtonAnimation() {
        kpssButton.emitCurrentAnimationKey()
    }

    fun enableKpssAnimation() {
        kpssButton.animated = true
    }

    fun disableKpssAnimation() {
        kpssButton.animated = false
    }

    /**
     * Emits before calling super, so subscribers are notified even when a child consumes the
     * touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchEvents.onNext(Unit)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Tray content and state are forwarded to the tray view unchanged.
     */
    fun setTrayItems(items: List<TrayItem>) {
        trayView.setTrayItems(items)
    }

    fun setTrayState(state: TrayState) {
        trayView.setTrayState(state)
    }
}
