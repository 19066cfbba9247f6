/*
 * A Material card that changes its stroke, foreground and corner radius with focus, and can
 * consume left or right D-pad presses. Style attributes are read once during construction, where
 * the original foreground and radius are also saved. After that, each change in real focus, forced
 * focus or the foreground switch calls updateStyle, which chooses one of three looks. The focused
 * foreground is a rounded PaintDrawable colored by the themes API color provider. Content padding
 * is saved before each restyle and restored after it.
 */
package ru.melrano.sdakit.themes.views

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.PaintDrawable
import android.util.AttributeSet
import android.view.KeyEvent
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.themes.ColorNames
import com.google.android.material.card.MaterialCardView
import ru.melrano.sdakit.themes.R.dimen as DimenIds
import ru.melrano.sdakit.themes.R.styleable as Styleable
import ru.melrano.sdakit.core.di.platform.ApiHelpers

class FocusableCardView(
    context: Context,
    attrs: AttributeSet?,
) : MaterialCardView(
    context, attrs
) {

    /**
     * Resolved from the themes API on first access, which happens during construction when
     * backgroundColor is initialized.
     */
    private val colorProviderLazy = lazy { ApiHelpers.getApi(ThemesApi::class.java).colorProvider }

    private val colorProvider get() = colorProviderLazy.value
    private var originalRadius: Float = 0f

    private var forceFocused: Boolean = false
    private var holdFocusOnDpadLeft: Boolean = false
    private var holdFocusOnDpadRight: Boolean = false
    private var originalForeground: Drawable? = null

    private var defaultStrokeWidth: Int = 0
    private var focusedStrokeWidth: Int = 0
    private var keepRadius: Boolean = false

    /**
     * Read once at construction and never updated here, so the drawable keeps the color it had
     * when the card was built.
     */
    private var backgroundColor: Int = colorProvider.getColor(ColorNames.LIQUID_40, getContext())
    private val backgroundDrawable = PaintDrawable(backgroundColor).apply {
        setCornerRadius(resources.getDimensionPixelSize(DimenIds.cornerRadius).toFloat())
    }

    private var defaultStrokeColor: Int = Color.WHITE
    private var focusedStrokeColor: Int = Color.WHITE

    private var focusableForegroundEnabled: Boolean = true

    init {
        readStyleAttributes(
            context,
            attrs,
            0
        )
    }

    private fun readStyleAttributes(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) {
        // Saved before updateStyle overwrites them, so the unfocused and clickable-focused looks
        // can restore the original values.
        originalForeground = foreground
        originalRadius = radius
        val typedArray = context.obtainStyledAttributes(
            attrs,
            Styleable.FocusableCardView,
            defStyleAttr, 0
        )
        // Missing colors fall back to white and missing widths to 0, so without these attributes
        // no stroke is drawn in any state.
        defaultStrokeColor = typedArray.getColor(Styleable.FocusableCardView_defaultStrokeColor, Color.WHITE)
        defaultStrokeWidth = typedArray.getDimensionPixelSize(Styleable.FocusableCardView_defaultStrokeWidth, 0)
        focusedStrokeColor = typedArray.getColor(Styleable.FocusableCardView_focusedStrokeColor, Color.WHITE)
        focusedStrokeWidth = typedArray.getDimensionPixelSize(Styleable.FocusableCardView_focusedStrokeWidth, 0)
        keepRadius = typedArray.getBoolean(Styleable.FocusableCardView_keepRadius, false)
        typedArray.recycle()
        // Applies the starting look, which is the unfocused one unless the card already has focus.
        updateStyle()
    }

    /**
     * Focus counts as real focus or forced focus. A focused card with a click listener gets the
     * focused stroke, original foreground and original radius. A focused card without a listener
     * gets the default stroke and the colored drawable, if enabled. Otherwise every value reverts.
     */
    private fun updateStyle() {
        preservePadding(this) {
            val isFocused = isFocused || forceFocused
            if (isFocused && hasOnClickListeners()) {
                strokeColor = focusedStrokeColor
                strokeWidth = focusedStrokeWidth
                foreground = originalForeground
                radius = originalRadius
            } else if (isFocused) {
                strokeColor = defaultStrokeColor
                strokeWidth = defaultStrokeWidth
                foreground = if (focusableForegroundEnabled) {
                    backgroundDrawable
                } else {
                    originalForeground
                }
                // When keepRadius is true the radius is set to 0 in this state; otherwise the
                // original radius is kept.
                radius = if (keepRadius) 0f else originalRadius
            } else {
                strokeColor = defaultStrokeColor
                strokeWidth = defaultStrokeWidth
                foreground = originalForeground
                radius = originalRadius
            }
        }
    }

    /**
     * Shows the focused look whatever the real focus is, until it is called again with false.
     */
    fun setForceFocused(isFocused: Boolean) {
        forceFocused = isFocused
        updateStyle()
    }

    fun isFocusableForegroundEnabled(): Boolean {
        return focusableForegroundEnabled
    }

    fun getHoldFocusOnDpadLeft(): Boolean {
        return holdFocusOnDpadLeft
    }

    fun getHoldFocusOnDpadRight(): Boolean {
        return holdFocusOnDpadRight
    }

    fun setHoldFocusOnDpadLeft(holdFocusOnDpadLeft: Boolean) {
        this.holdFocusOnDpadLeft = holdFocusOnDpadLeft
    }

    fun setHoldFocusOnDpadRight(holdFocusOnDpadRight: Boolean) {
        this.holdFocusOnDpadRight = holdFocusOnDpadRight
    }

    override fun onFocusChanged(
        gainFocus: Boolean,
        direction: Int,
        previouslyFocusedRect: Rect?
    ) {
        super.onFocusChanged(
            gainFocus,
            direction,
            previouslyFocusedRect
        )
        // Runs after the superclass handles the change, so isFocused already holds the new value.
        updateStyle()
    }

    override fun onKeyDown(
        keyCode: Int,
        event: KeyEvent?
    ): Boolean = when {
        // Returning true consumes the key, so the event is not passed on for focus navigation in
        // that direction.
        keyCode == KeyEvent.KEYCODE_DPAD_LEFT && holdFocusOnDpadLeft -> true
        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && holdFocusOnDpadRight -> true
        else -> super.onKeyDown(
            keyCode,
            event
        )
    }

    fun setFocusableForegroundEnabled(enabled: Boolean) {
        focusableForegroundEnabled = enabled
        updateStyle()
    }

    private companion object PaddingPreserver {
        // Restores the content padding after the action has changed the card's style
        private fun preservePadding(v: MaterialCardView, action: (MaterialCardView) -> Unit) {
            val pl = v.contentPaddingLeft
            val pt = v.contentPaddingTop
            val pr = v.contentPaddingRight
            val pb = v.contentPaddingBottom
            action(v)
            v.setContentPadding(pl, pt, pr, pb)
        }
    }
}
