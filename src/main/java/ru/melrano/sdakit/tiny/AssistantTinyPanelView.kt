/*
 * Drives a compact assistant panel: it inflates a TinyPanelBinding, turns user clicks, touches and
 * text input into flows, and redraws its child views whenever one of its public state properties
 * changes. Each setter calls a matching refresh method; content, input mode, tray state and
 * background mode all end in refreshBackground, which picks the background image from the combined
 * state. refreshContent shows at most one content section and clears the others through
 * resetOtherContent. Every view-touching call runs in property-initializer and init order, so
 * binding must exist before any refresh runs.
 */
package ru.melrano.sdakit.tiny

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.base.core.threading.coroutines.CoroutineDispatchers
import ru.melrano.sdakit.base.core.threading.coroutines.di.ThreadingCoroutineApi
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.utils.view.updateReferencedIds
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.kpss.KpssAnimation
import ru.melrano.sdakit.messages.domain.TextFonts
import ru.melrano.sdakit.themes.ColorNames
import ru.melrano.sdakit.themes.ColorProvider
import ru.melrano.sdakit.themes.ContextThemeProvider
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.tiny.databinding.TinyPanelBinding
import ru.melrano.sdakit.tiny.di.TinyApi
import ru.melrano.sdakit.tiny.greetings.GreetingsButton
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.ui.TrayState
import kotlin.math.max

/**
 * A ConstraintLayout with the three standard view constructors (via JvmOverloads) whose children
 * come from TinyPanelBinding. Callers set state through the mutable properties and read events
 * from the get*Flow methods.
 */
internal class AssistantTinyPanelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    /**
     * Dependencies are looked up lazily through ApiHelpers.getApi, so each lookup happens on first
     * use rather than at declaration.
     */
    private val textFonts: TextFonts by lazy { ApiHelpers.getApi(TinyApi::class.java).textFonts }
    private val colorProvider: ColorProvider by lazy { ApiHelpers.getApi(ThemesApi::class.java).colorProvider }
    private val contextThemeProvider: ContextThemeProvider by lazy {
        ApiHelpers.getApi(ThemesApi::class.java).contextThemeProvider
    }
    private val coroutineDispatchers: CoroutineDispatchers by lazy {
        ApiHelpers.getApi(ThreadingCoroutineApi::class.java).coroutineDispatchers
    }

    /**
     * Reading coroutineDispatchers here forces that lazy lookup during construction. SupervisorJob
     * keeps one failing collector from cancelling the other collectors launched in this scope.
     */
    private val scope = CoroutineScope(coroutineDispatchers.ui + SupervisorJob())

    /**
     * No replay and one extra buffer slot with DROP_OLDEST, so tryEmit from a click listener never
     * suspends or fails. Without subscribers the click is lost, and if two clicks arrive before a
     * slow collector resumes, only the latest is kept.
     */
    private val kpssClickFlow = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
    private val sendClickFlow = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)
    private val keyboardClickFlow = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    /**
     * Built only when a gradient background is first applied, so panels that never use this mode
     * never create these drawables.
     */
    private val tinyShadowBackgrounds: InputModeImages by lazy {
        TinyShadowBackgrounds(contextThemeProvider, context)
    }
    private val tinyMaskBackgrounds: InputModeImages by lazy {
        TinyMaskBackgrounds(context)
    }

    /**
     * Receives one emission for every MotionEvent routed into the panel, used by callers to detect
     * any interaction.
     */
    private val dispatchTouchFlow = MutableSharedFlow<Unit>(0, 1, BufferOverflow.DROP_OLDEST)

    /**
     * Carries the BottomPanelButton that was current at click time, not just a Unit signal.
     */
    private val leftButtonClickFlow: MutableSharedFlow<BottomPanelButton> = createEventFlow()
    private val suggestsAnimator: SectionAnimator
    private val greetingsAnimator: SectionAnimator

    /**
     * Theme-wrapped context used for attribute lookups such as the bottom-inset colour and the
     * rounded background drawable.
     */
    private val themedContext: Context = contextThemeProvider.create(context)

    /**
     * The setter skips the refresh when the value is unchanged. The initial value never goes
     * through the setter, which is why init calls refreshInputMode explicitly.
     */
    var inputMode: InputMode = InputMode.Voice
        set(value) {
            if (field != value) {
                field = value
                refreshInputMode()
            }
        }

    var content: TinyContent = TinyContent.Empty
        set(value) {
            if (field != value) {
                field = value
                refreshContent()
            }
        }

    /**
     * Unlike most other properties, this setter refreshes even when the same list is assigned
     * again.
     */
    var trayItems: List<TrayItem> =
        emptyList()
        set(value) {
            field = value
            refreshTrayItems()
        }

    /**
     * Always refreshes, and also redraws the background because a shown tray overrides the
     * content-based image.
     */
    var trayState: TrayState = TrayState.HIDDEN
        set(value) {
            field = value
            refreshTrayState()
        }

    var backgroundMode: BackgroundMode = BackgroundMode.Gradient
        set(value) {
            if (field != value) {
                field = value
                refreshBackgroundMode()
            }
        }

    var sendButtonMode: SendButtonMode = SendButtonMode.Send
        set(value) {
            if (field != value) {
                field = value
                refreshSendButton()
            }
        }

    var leftButtonContent: BottomPanelButton =
        BottomPanelButton.NoButton
        set(value) {
            if (field != value) {
                field = value
                refreshLeftButton()
            }
        }

    /**
     * Inflated with this view as parent. It is declared after the property initializers, so it is
     * only safe for setters to touch it after construction, when callers can reach them.
     */
    private val binding: TinyPanelBinding = TinyPanelBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Runs after binding is assigned, because Kotlin executes initializers and init blocks in
     * declaration order.
     */
    init {
        binding.bottomInset.setBackgroundColor(
            themedContext.getColorFromAttr(
                R.attr.sdakitTinyBottomInsetColor
            )
        )
        binding.asrContent.typeface = textFonts.regular(context)
        binding.messageContent.typeface = textFonts.regular(context)
    }

    /**
     * Resolved once at construction; later colour changes from the provider are not picked up by
     * already-built panels.
     */
    @ColorInt
    private val secondaryTextColor: Int = colorProvider.getColor(ColorNames.TYPE_SECONDARY, context)

    @ColorInt
    private val defaultTextColor: Int = colorProvider.getColor(ColorNames.TYPE_DEFAULT, context)

    /**
     * Attributes resolve from the XML, then defStyleAttr, then the SdakitTinyPanel style. The
     * fallbacks here (1 px sizes, 3 lines) apply only when none of them set a value.
     */
    init {
        context.withStyledAttributes(
            attrs,
            R.styleable.AssistantTinyPanelView,
            defStyleAttr, R.style.SdakitTinyPanel
        ) {
            val kpssSize = getDimensionPixelSize(
                R.styleable.AssistantTinyPanelView_tinyKpssSize,
                1
            )
            binding.kpssButton.updateLayoutParams {
                width = kpssSize
                height = kpssSize
            }

            val queryTextMessageSize = getDimension(R.styleable.AssistantTinyPanelView_tinyMessageTextSize, 1f)
            // getDimension already returns pixels, so the size is applied in COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            binding.messageContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, queryTextMessageSize)
            binding.messageContent.maxLines = getInteger(R.styleable.AssistantTinyPanelView_tinyMessageMaxLines, 3)

            val asrTextSize = getDimension(R.styleable.AssistantTinyPanelView_tinyAsrTextSize, 1f)
            binding.asrContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, asrTextSize)
            binding.asrContent.maxLines = getInteger(R.styleable.AssistantTinyPanelView_tinyAsrMaxLines, 3)

            // Suggestions and greetings share the same onboarding text attribute; a missing value
            // becomes an empty string.
            binding.suggestContent.onboardingText =
                getString(R.styleable.AssistantTinyPanelView_tinyOnboardingText) ?: ""
            binding.greetingsContent.onboardingText =
                getString(R.styleable.AssistantTinyPanelView_tinyOnboardingText) ?: ""
        }

        // Applies the initial property values, since their setters never ran. refreshInputMode and
        // refreshContent each also redraw the background.
        refreshInputMode()
        refreshContent()
        refreshLeftButton()

        binding.kpssButton.setOnClickListener { kpssClickFlow.tryEmit(Unit) }
        binding.sendButton.setOnClickListener { sendClickFlow.tryEmit(Unit) }
        binding.keyboardButton.setOnClickListener { keyboardClickFlow.tryEmit(Unit) }
        // leftButtonContent is read when the click happens, so the emitted value tracks later
        // setter changes.
        binding.leftButton.setOnClickListener { leftButtonClickFlow.tryEmit(leftButtonContent) }

        setupGreetingsAnimations()

        suggestsAnimator = SectionAnimator.Factory.create()
        greetingsAnimator = SectionAnimator.Factory.create()
    }

    /**
     * Emits before delegating, so every event (down, move, up) is reported even when a child
     * consumes it.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        dispatchTouchFlow.tryEmit(Unit)
        return super.dispatchTouchEvent(ev)
    }

    fun getDispatchTouchFlow(): Flow<Unit> = dispatchTouchFlow.asSharedFlow()
    fun getGreetingsFlow() = binding.greetingsContent.getButtonsFlow()
    fun getKeyboardClickFlow(): Flow<Unit> = keyboardClickFlow.asSharedFlow()
    fun getKpssClickFlow(): Flow<Unit> = kpssClickFlow.asSharedFlow()
    fun getLeftButtonClickFlow(): Flow<BottomPanelButton> = leftButtonClickFlow.asSharedFlow()

    /**
     * A single-value flow: panel height plus extra padding in pixels, read from resources when
     * this method is called.
     */
    fun getBottomPaddingFlow(): Flow<Int> {
        return flowOf(
            context.resources.getDimensionPixelSize(R.dimen.sdakit_tiny_panel_height)
                    + context.resources.getDimensionPixelSize(R.dimen.sdakit_tiny_panel_extra_padding)
        )
    }

    fun getQueryTextFlow() = binding.queryTextEdit.getTextFlow()
    fun getTrayOutsideTouchFlow() = binding.tray.observeOutsideTrayTouched.asFlow()

    /**
     * combine waits until both sections have emitted, then re-emits the larger height on each
     * change; for example, 120 and 80 yield 120.
     */
    fun getCurrentContentHeight(): Flow<Int> =
        combine(
            binding.suggestContent.currentHeight,
            binding.greetingsContent.currentHeight
        ) { h1, h2 -> max(h1, h2) }

    fun getMaximumContentHeight(): Flow<Int> =
        combine(
            binding.suggestContent.maximumHeight,
            binding.greetingsContent.maximumHeight
        ) { h1, h2 -> max(h1, h2) }

    fun getQueryTextChanges() = binding.queryTextEdit.getDebouncedTextFlow()

    fun getQueryTextSubmits() = binding.queryTextEdit.getSubmitFlow()

    fun getSendClickFlow(): Flow<Unit> = sendClickFlow.asSharedFlow()

    fun getSuggestsFlow() = binding.suggestContent.getButtonsFlow()

    fun getTrayButtonClickFlow() =
        binding.tray.observeTrayButtonClicked.asFlow()

    fun getTrayItemClickFlow() =
        binding.tray.observeTrayItemClicked.asFlow()

    /**
     * The format string takes the configured maximum input length. The application context is used
     * for the toast.
     */
    fun showMaxLengthToast() {
        val message = String.format(
            resources.getString(R.string.sdakit_tiny_max_input_length_count),
            resources.getInteger(R.integer.sdakit_tiny_max_input_length)
        )
        Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Changing layoutParams in place does not trigger a layout pass, so requestLayout is called
     * explicitly.
     */
    fun setBottomInset(height: Int) {
        binding.bottomInset.layoutParams.height = height
        binding.bottomInset.requestLayout()
    }

    fun setKpssStateAnimation(animation: KpssAnimation) {
        binding.kpssButton.setStateAnimation(animation)
    }

    fun playKpssEmotion(animation: KpssAnimation) {
        binding.kpssButton.playEmotionAnimation(animation)
    }

    fun setQueryText(queryText: String) {
        binding.queryTextEdit.text = queryText
    }

    /**
     * Voice mode shows the kpss and keyboard buttons and clears the query text. Text mode shows
     * the edit field and send button and calls clearText on it. Visibility follows the two flags
     * independently.
     */
    private fun refreshInputMode() {
        val isVoiceInputMode = inputMode.isVoice
        val isTextInputMode = inputMode.isText

        with(binding) {
            if (isVoiceInputMode) {
                queryTextEdit.clearQueryText()
            }

            kpssButton.isVisible = isVoiceInputMode
            keyboardButton.isVisible = isVoiceInputMode

            queryTextEdit.isVisible = isTextInputMode
            sendButton.isVisible = isTextInputMode
            if (isTextInputMode) queryTextEdit.clearText()
        }

        refreshBackground()
    }

    /**
     * A NoButton value hides the left button but still passes it to setContent.
     */
    private fun refreshLeftButton() {
        binding.leftButton.setContent(leftButtonContent)
        binding.leftButton.isVisible = !leftButtonContent.isNoButton
    }

    private fun refreshTrayState() {
        binding.tray.setTrayState(trayState)
        refreshBackground()
    }

    private fun refreshSendButton() {
        binding.sendButton.mode = sendButtonMode
    }

    private fun refreshTrayItems() {
        binding.tray.setTrayItems(trayItems)
    }

    private fun refreshBackgroundMode() {
        refreshBackground()
    }

    /**
     * Empty hides every section without clearing any of them, because resetOtherContent returns
     * early for Empty. The background is redrawn afterwards because its image depends on the
     * content.
     */
    private fun refreshContent() {
        when (val currentContent = content) {
            TinyContent.Empty -> applyContent(currentContent)
            is TinyContent.Asr -> showAsrContent(currentContent)
            is TinyContent.Greetings -> showGreetingsContent(currentContent)
            is TinyContent.Message -> showMessageContent(currentContent)
            is TinyContent.Suggests -> showSuggestsContent(currentContent)
        }.exhaustive
        refreshBackground()
    }

    private fun applyContent(newContent: TinyContent) {
        hideAllContent()
        resetOtherContent(newContent)
    }

    /**
     * The shared end point of the input-mode, content, tray-state and background-mode refreshes.
     */
    private fun refreshBackground() {
        when (backgroundMode) {
            BackgroundMode.Transparent -> applyTransparentBackground()
            BackgroundMode.Gradient -> applyShadowBackground()
            BackgroundMode.MaskGradient -> applyMaskBackground()
            BackgroundMode.SolidRounded -> applySolidRoundedBackground()
        }
    }

    private fun applyMaskBackground() {
        applyBackgroundImage(tinyMaskBackgrounds)
    }

    private fun applyShadowBackground() {
        applyBackgroundImage(tinyShadowBackgrounds)
    }

    /**
     * Height 0 lets the constraints size the view, with its top pinned to background_top_anchor.
     * Being clickable, it consumes taps that land on it.
     */
    private fun applySolidRoundedBackground() = with(binding.background) {
        isVisible = true
        isClickable = true

        updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = 0
            topToTop = R.id.background_top_anchor
        }

        // The tray joins the top content barrier only while it is shown
        binding.topContentBarrier.updateReferencedIds {
            if (trayState.isShown) {
                it.add(R.id.tray)
            } else {
                it.remove(R.id.tray)
            }
        }

        // Restores the top spacer that applyBackgroundImage collapses to 0.
        binding.backgroundTopSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
            height = context.resources.getDimensionPixelOffset(R.dimen.sdakit_tiny_background_top_space_height)
        }

        setImageDrawable(themedContext.getDrawableFromAttr(R.attr.sdakitTinyRoundedBackground))
    }

    /**
     * isInvisible keeps the view's layout space while hiding it, and makes it non-clickable so
     * touches pass through.
     */
    private fun applyTransparentBackground() {
        binding.background.isInvisible = true
        binding.background.isClickable = false
    }

    /**
     * Undoes the solid-rounded layout with a fixed height, no top anchor and a collapsed spacer,
     * then picks an image. A shown tray wins first, then text input with empty content, then the
     * content type; for example, Suggests in text mode gives suggestsTextInputBackground.
     */
    private fun applyBackgroundImage(images: InputModeImages) {
        with(binding.background) {
            isVisible = true
            isClickable = false

            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = resources.getDimensionPixelOffset(R.dimen.sdakit_tiny_background_height)
                topToTop = ConstraintLayout.LayoutParams.UNSET
            }

            binding.backgroundTopSpace.updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = 0
            }

            if (trayState.isShown) {
                setImageDrawable(images.trayBackground)
                return
            }

            if (inputMode.isText && content.isEmpty) {
                setImageDrawable(images.emptyTextInputBackground)
                return
            }

            when (content) {
                TinyContent.Empty -> setImageDrawable(images.emptyBackground)
                is TinyContent.Asr -> setImageDrawable(images.textBackground)
                is TinyContent.Message -> setImageDrawable(images.textBackground)
                is TinyContent.Suggests -> setImageDrawable(pickBackgroundDrawable(images))
                is TinyContent.Greetings -> setImageDrawable(images.greetingsBackground)
            }.exhaustive
        }
    }

    private fun pickBackgroundDrawable(images: InputModeImages): Drawable {
        return if (inputMode.isText) images.suggestsTextInputBackground
        else images.suggestsBackground
    }

    /**
     * An Empty state clears the text and reports back through onCleared. Hint and Text differ only
     * in colour: secondary for hints, default for recognised text.
     */
    private fun showAsrContent(asr: TinyContent.Asr) {
        hideAllContent()
        resetOtherContent(asr)

        when (val asrState = asr.state) {
            AsrState.Empty -> {
                clearAsr()
                asr.onCleared()
            }

            is AsrState.Hint -> {
                binding.asrContent.isVisible = true
                binding.asrContent.text = asrState.text
                binding.asrContent.setTextColor(secondaryTextColor)
            }

            is AsrState.Text -> {
                binding.asrContent.isVisible = true
                binding.asrContent.text = asrState.text
                binding.asrContent.setTextColor(defaultTextColor)
            }
        }
    }

    private fun showMessageContent(message: TinyContent.Message) {
        hideAllContent()
        resetOtherContent(message)

        // A new message is always shown. An old one is cleared and reported when its line count
        // falls outside 1..maxLines; for example, 0 lines, or 4 lines with maxLines 3, clears it.
        if (
            !message.isNewMessage
            && binding.messageContent.calculateLineCount(message.text) !in 1..binding.messageContent.maxLines
        ) {
            clearMessage()
            message.onCleared()
        } else {
            binding.messageContent.isVisible = true
            binding.messageContent.text = message.text
        }
    }

    private fun showGreetingsContent(greetings: TinyContent.Greetings) {
        hideAllContent()
        resetOtherContent(greetings)

        // Empty buttons are still shown on the first display, so the onboarding case can render;
        // otherwise the section is cleared and onCleared is called.
        if (greetings.buttons.isEmpty() && !greetings.isFirstTime) {
            clearGreeting()
            greetings.onCleared()
        } else {
            // Started with an empty block, unlike the setup collector whose block clears the
            // buttons.
            greetingsAnimator.start {}
            binding.greetingsContent.isVisible = true
            binding.greetingsContent.setButtons(
                greetings.buttons,
                greetings.isFirstTime
            )
        }
    }

    private fun showSuggestsContent(suggests: TinyContent.Suggests) {
        hideAllContent()
        resetOtherContent(suggests)

        // Same rule as greetings: an empty suggestion list is cleared unless this is the first
        // display.
        if (suggests.suggests.isEmpty() && !suggests.isFirstTime) {
            clearSuggests()
            suggests.onCleared()
        } else {
            suggestsAnimator.start {}
            binding.suggestContent.isVisible = true
            binding.suggestContent.setButtons(
                suggests.suggests,
                suggests.isFirstTime
            )
        }
    }

    /**
     * Only toggles visibility; the section contents stay until a clear method runs.
     */
    private fun hideAllContent() {
        binding.asrContent.isVisible = false
        binding.messageContent.isVisible = false
        binding.suggestContent.isVisible = false
        binding.greetingsContent.isVisible = false
    }

    private fun clearAsr() {
        binding.asrContent.text = ""
    }

    private fun clearMessage() {
        binding.messageContent.text = ""
    }

    private fun clearSuggests() {
        binding.suggestContent.clearButtons()
    }

    private fun clearGreeting() {
        binding.greetingsContent.clearButtons()
    }

    /**
     * Clears every section except the one the new content will use. For example, Asr clears the
     * message, suggestion and greeting sections but keeps the ASR text. Bound member references to
     * the same function on this instance compare equal, so remove finds the matching entry.
     */
    private fun resetOtherContent(newContent: TinyContent) {
        val actions = mutableSetOf(
            ::clearAsr,
            ::clearMessage,
            ::clearSuggests,
            ::clearGreeting
        )

        val clearAction = when (newContent) {
            // Empty clears nothing, which leaves the old text and buttons in place behind hidden
            // views.
            TinyContent.Empty -> return
            is TinyContent.Asr -> ::clearAsr
            is TinyContent.Greetings -> ::clearGreeting
            is TinyContent.Message -> ::clearMessage
            is TinyContent.Suggests -> ::clearSuggests
        }

        actions.remove(clearAction)
        actions.forEach { it() }
    }

    /**
     * Each section starts invisible, so it keeps its layout size, and holds a placeholder button.
     */
    private fun setupGreetingsAnimations() {
        binding.suggestContent.isInvisible = true
        binding.suggestContent.setButtons(
            listOf(GreetingsButton.placeholder), false
        )
        // Each maximumHeight emission starts the animator with a block that clears the buttons,
        // including the placeholder. Collection runs on the ui-dispatched scope, as it touches the views.
        binding.suggestContent.maximumHeight
            .onEach {
                suggestsAnimator.start {
                    binding.suggestContent.clearButtons()
                }
            }
            .launchIn(scope)

        // Greetings get the same placeholder and clear-on-animate setup as suggestions, using
        // greetingsAnimator.
        binding.greetingsContent.isInvisible = true
        binding.greetingsContent.setButtons(
            listOf(GreetingsButton.placeholder), false
        )
        binding.greetingsContent.maximumHeight
            .onEach {
                greetingsAnimator.start {
                    binding.greetingsContent.clearButtons()
                }
            }
            .launchIn(scope)
    }
}
