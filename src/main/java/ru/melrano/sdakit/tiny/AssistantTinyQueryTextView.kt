/*
 * A query input that wraps an inflated edit text and exposes its text, focus and submit actions as
 * coroutine flows. Construction reads the length cap and hint, installs the filter and then binds
 * listeners. After that, each edit passes through the text watcher into textState and refreshes
 * the hint. Enter keys and Done or Send actions emit on submitEvents, and the length filter's
 * events feed the debounced flow.
 */
package ru.melrano.sdakit.tiny

import android.content.Context
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.utils.MaxLengthFilter
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.tiny.databinding.TinyQueryTextBinding
import ru.melrano.sdakit.tiny.di.TinyApi

public class AssistantTinyQueryTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before init, so the init block can already reach editText.
     */
    private val binding: TinyQueryTextBinding =
        TinyQueryTextBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * First resolved inside init, when the regular typeface is applied.
     */
    private val textFonts: TextFonts by lazy {
        ApiHelpers.getApi(TinyApi::class.java).textFonts
    }

    private val textState: MutableStateFlow<String> = MutableStateFlow("")
    /**
     * True only while the edit text holds focus and its window also has focus, as written by
     * publishFocusState.
     */
    private val focusState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val submitEvents: MutableSharedFlow<Unit> = ChannelFactory.create()

    /**
     * Assigned in init through setMaximumLength, before any public method can read it.
     */
    private lateinit var maxLengthFilter: MaxLengthFilter
    private lateinit var hintText: String

    init {
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.AssistantTinyQueryTextView,
            defStyleAttr,
            R.style.SdakitTinyQueryText
        )
        // Falls back to 1000 characters and an empty hint when neither the attribute nor the
        // default style sets them.
        val maxLength = array.getInteger(R.styleable.AssistantTinyQueryTextView_tinyQueryMaxLength, 1000)
        hintText = array.getString(R.styleable.AssistantTinyQueryTextView_tinyQueryHint) ?: ""
        array.recycle()

        binding.editText.setRawInputType(InputType.TYPE_CLASS_TEXT)
        binding.editText.typeface = textFonts.regular(context)
        setMaximumLength(maxLength)

        // Listeners are bound only after the filter is installed, and updateHint then shows the
        // hint for the field, which starts empty.
        bindEditorActionListener()
        bindTextWatcher()
        bindFocusListener()
        updateHint()
        publishFocusState()
    }

    public fun getTextFlow(): Flow<String> = textState.asStateFlow()

    /**
     * Fed by the length filter's exceed-max-length events, not by text changes. Each event is
     * mapped to Unit by DelayedFlow and handed to Debouncer with a 2000 ms window. Every call
     * builds a new flow.
     */
    public fun getDebouncedTextFlow(): Flow<Unit> =
        Debouncer.debounce(DelayedFlow(TextFlows.asFlow(maxLengthFilter.observeExceedMaxLengthEvents())), TimeUnit.SECONDS.toMillis(2L))

    public fun getSubmitFlow(): Flow<Unit> = submitEvents.asSharedFlow()

    public var text: String
        get() = StringConverter.str(binding.editText.text)
        set(value) {
            // Skipping an equal value avoids setText, which would run the text watcher again and
            // move the cursor.
            if (StringConverter.str(binding.editText.text) != value) {
                binding.editText.setText(value)
            }
        }

    public fun clearText() {
        binding.editText.text?.clear()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        publishFocusState()
    }

    private fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // A null event means an IME action, where Done or Send submits. With a key event, only the
        // down press of Enter or numpad Enter submits, so the up press returns false.
        val isSubmitFromImeAction = event == null && (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND)
        val isSubmitFromKeyDown = (event != null && isSendKeyCode(event.keyCode))
                && (event.action == KeyEvent.ACTION_DOWN)

        return if (isSubmitFromImeAction || isSubmitFromKeyDown) {
            // An empty field still consumes the action but emits nothing.
            if (binding.editText.length() > 0) {
                submitEvents.tryEmit(Unit)
            }
            true
        } else {
            false
        }
    }

    private fun isSendKeyCode(keyCode: Int): Boolean {
        return keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
    }

    private fun onEditorFocusChanged(view: View, hasFocus: Boolean) {
        // hasFocus is ignored, and focus is re-read from the edit text.
        if (view == binding.editText) {
            onFocusUpdate()
        }
    }

    private fun bindEditorActionListener() {
        binding.editText.setOnEditorActionListener { textView, actionId, keyEvent ->
            onEditorAction(textView, actionId, keyEvent)
        }
    }

    private fun bindTextWatcher() {
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                publishText(StringConverter.str(s))
            }
            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun bindFocusListener() {
        binding.editText.setOnFocusChangeListener { view, hasFocus -> onEditorFocusChanged(view, hasFocus) }
    }

    private fun onFocusUpdate() {
        publishFocusState()
    }

    private fun updateHint() {
        // Empty text shows the hint, ellipsized at its end, while any text clears the hint and
        // turns ellipsizing off.
        if (text.isEmpty()) {
            binding.editText.hint = hintText
            binding.editText.ellipsize = TextUtils.TruncateAt.END
        } else {
            binding.editText.hint = ""
            binding.editText.ellipsize = null
        }
    }

    private fun publishText(text: String) {
        // This always succeeds on a StateFlow, and a value equal to the current one reaches no
        // collector.
        textState.tryEmit(text)
        updateHint()
    }

    private fun publishFocusState() {
        // For example, if the field keeps focus while another window takes focus, this is false
        // until onWindowFocusChanged reports focus back.
        focusState.value = binding.editText.hasFocus() && binding.editText.hasWindowFocus()
    }

    private fun setMaximumLength(maxLength: Int) {
        maxLengthFilter = MaxLengthFilter(maxLength)
        // This replaces the whole filter array, so this filter is the only one on the edit text.
        binding.editText.filters = arrayOf(maxLengthFilter)
    }

    /** Emits [Unit] for every value of [source]. */
    private class DelayedFlow<T>(private val source: Flow<T>) : Flow<Unit> {
        override suspend fun collect(collector: FlowCollector<Unit>) {
            source.collect(DelayedFlowCollector(collector))
        }

        private class DelayedFlowCollector<T>(
            private val downstream: FlowCollector<Unit>
        ) : FlowCollector<T> {
            override suspend fun emit(value: T) {
                // The value itself is dropped, and only the timing of each emission reaches
                // downstream.
                downstream.emit(Unit)
            }
        }
    }
}
