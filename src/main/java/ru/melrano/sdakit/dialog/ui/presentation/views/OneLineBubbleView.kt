/*
 * Shows one line of text, or a hint when no text is pending, fading it in and out with one 0-to-1
 * alpha animator driven by a small state machine. The public setters store the pending text or
 * hint and forward the change to the current state, which decides whether to hide what is on
 * screen. Hiding goes through a fade-out state that returns to idle. Idle takes the pending text
 * first and the hint second, so a new value appears only after the old one has faded.
 */
package ru.melrano.sdakit.dialog.ui.presentation.views

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import ru.selranex.dgismobile.R.id as IdResources
import ru.selranex.dgismobile.R.layout as LayoutResources
import ru.selranex.dgismobile.R.styleable as Styleable

/**
 * Однострочная вьюха, которая показывает текст или подсказку (хинт) с анимацией прозрачности.
 * Переходы между показом, удержанием и скрытием сделаны через state machine.
 * Если задержка скрытия равна 0, таймер скрытия не запускается.
 **/
class OneLineBubbleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    private var state: BubbleState = IdleState()
    /**
     * Milliseconds that text stays fully shown before fading out; 0 disables the automatic hide.
     */
    private val hideDelay: Long
    private val textView: TextView
    private val animator: ValueAnimator
    /**
     * Removed when hiding starts, so a delayed hide posted earlier cannot fire again later.
     */
    private val hideRunnable = Runnable { hideAfterDelay() }

    /**
     * Pending text; idle consumes it through takeCurrentText, so a value is not picked up again on
     * the next return to idle.
     */
    private var currentText: CharSequence = ""
    private var hint: CharSequence = ""

    init {
        LayoutInflater.from(context).inflate(LayoutResources.one_line_bubble_view, this, true)

        val a = context.obtainStyledAttributes(attrs, Styleable.OneLineBubbleView, defStyleAttr, defStyleRes)
        hideDelay = a.getInteger(Styleable.OneLineBubbleView_hideDelay, 0).toLong()
        a.recycle()

        textView = findViewById<TextView>(IdResources.one_line_bubble_text)!!
        // start() fades in and reverse() fades out over 150 ms, with each frame setting the text
        // alpha.
        animator = ValueAnimator.ofFloat(0.0f, 1.0f).also {
            it.duration = 150L
            it.interpolator = AccelerateDecelerateInterpolator()
            it.addUpdateListener { _ -> updateAlpha(it) }
            it.addListener(BubbleAnimatorListener())
        }
    }

    fun clearText() {
        currentText = ""
        state.onTextChanged("")
    }

    /**
     * Text that needs more than one line becomes an empty string, which hides shown text just like
     * clearText; the return value says whether the text fitted.
     */
    fun trySetText(text: CharSequence): Boolean {
        val result = canFitText(text)
        currentText = if (result) text else ""
        state.onTextChanged(currentText)
        return result
    }

    fun setHint(hint: CharSequence) {
        if (hint == this.hint) return
        this.hint = hint
        state.onHintChanged(this.hint)
    }

    fun setText(text: CharSequence) {
        currentText = text
        state.onTextChanged(text)
    }

    fun setTypeface(typeface: Typeface) {
        textView.typeface = typeface
    }

    private fun takeCurrentText(): CharSequence {
        val out = currentText
        currentText = ""
        return out
    }

    private fun canFitText(text: CharSequence): Boolean {
        return textView.measureLineCount(text) == 1
    }

    private fun setTextAlpha(alpha: Float) {
        textView.alpha = alpha
    }

    /**
     * onExit runs before the swap and onEnter after it, so onEnter may call setState again, as
     * idle does when it switches straight to a show state.
     */
    private fun setState(newState: BubbleState) {
        state.onExit()
        state = newState
        newState.onEnter()
    }

    private fun notifyAnimationStarted() {
        state.onAnimationStarted()
    }

    private fun onAnimationEnded(alpha: Float, cancelled: Boolean) {
        state.onAnimationFinished()
    }

    private fun updateAlpha(animator: ValueAnimator) {
        setTextAlpha(animator.animatedFloatValue())
    }

    private fun hideAfterDelay() {
        setState(HiddenState())
    }

    private abstract inner class BubbleState {
        open fun onEnter() = Unit

        open fun onExit() = Unit
        open fun onAnimationStarted() = Unit
        open fun onAnimationFinished() = Unit

        open fun onHintChanged(hintText: CharSequence) = Unit

        open fun onTextChanged(nextText: CharSequence) = Unit

    }

    /**
     * Drops any pending delayed hide and, once the fade-out ends, returns to idle to show whatever
     * is pending.
     */
    private inner class HiddenState : BubbleState() {

        override fun onEnter() {
            animator.reverse()
            removeCallbacks(hideRunnable)
        }

        override fun onAnimationFinished() {
            setState(IdleState())
        }

    }

    /**
     * On entry and on every change it takes the pending text, or else the hint; if both are blank
     * it stays idle.
     */
    private inner class IdleState : BubbleState() {

        override fun onEnter() {
            showCurrentText()
        }

        override fun onHintChanged(hintText: CharSequence) {
            showCurrentText()
        }

        override fun onTextChanged(nextText: CharSequence) {
            showCurrentText()
        }

        override fun onExit() {

        }

        private fun showCurrentText() {
            val text = takeCurrentText()
            if (!text.isBlank()) {
                setState(TextShowState(text))
                return
            }

            val hint = hint
            if (!hint.isBlank()) {
                setState(HintShowState(hint))
            }
        }
    }

    /**
     * A different text starts a fade-out, while the same text is just consumed. For example, while
     * "A" is shown, setText("B") hides it, and after the fade idle takes "B" and shows it.
     */
    private inner class TextShowState constructor(private val shownText: CharSequence) :
        BubbleState() {

        override fun onEnter() {
            textView.text = shownText
            animator.start()
        }

        override fun onTextChanged(nextText: CharSequence) {
            if (nextText != shownText) {
                setState(HiddenState())
            } else {
                takeCurrentText()
            }
        }

        override fun onAnimationFinished() {
            setState(TextHoldState(shownText))
        }
    }

    /**
     * Schedules the automatic hide only when hideDelay is positive; text changes behave as in the
     * show state.
     */
    private inner class TextHoldState constructor(private val heldText: CharSequence) :
        BubbleState() {
        override fun onEnter() {
            if (hideDelay > 0) postDelayed(hideRunnable, hideDelay)
        }

        override fun onTextChanged(nextText: CharSequence) {
            if (nextText != heldText) {
                setState(HiddenState())
            } else {
                takeCurrentText()
            }
        }
    }

    /**
     * Any non-blank text or a different hint fades the hint out, so idle can then show the text or
     * the new hint.
     */
    private inner class HintShowState constructor(private val shownHint: CharSequence) :
        BubbleState() {

        override fun onEnter() {
            textView.text = shownHint
            animator.start()
        }

        override fun onTextChanged(nextText: CharSequence) {
            if (!nextText.isBlank()) {
                setState(HiddenState())
            }
        }

        override fun onHintChanged(hintText: CharSequence) {
            if (shownHint != hintText) {
                setState(HiddenState())
            }
        }

        override fun onAnimationFinished() {
            setState(HintHoldState(shownHint))
        }

    }

    /**
     * Has no timer, so the hint stays until non-blank text arrives or the hint changes; clearing
     * the text keeps it shown.
     */
    private inner class HintHoldState constructor(private val hintText: CharSequence) :
        BubbleState() {

        override fun onHintChanged(hintText: CharSequence) {
            if (this.hintText != hintText) {
                setState(HiddenState())
            }
        }

        override fun onTextChanged(nextText: CharSequence) {
            if (!nextText.isBlank()) {
                setState(HiddenState())
            }
        }
    }

    /**
     * The cancel flag is reset on each start and set on cancel, so the end callback reports
     * whether this run was cancelled.
     */
    private inner class BubbleAnimatorListener : Animator.AnimatorListener {

        private var cancelled = false

        override fun onAnimationStart(animator: Animator) {
            cancelled = false
            notifyAnimationStarted()
        }

        override fun onAnimationEnd(animator: Animator) {
            onAnimationEnded(animator.animatedFloatValue(), cancelled)
        }

        override fun onAnimationCancel(animator: Animator) {
            cancelled = true
        }

        override fun onAnimationRepeat(animator: Animator) = Unit
    }
}
