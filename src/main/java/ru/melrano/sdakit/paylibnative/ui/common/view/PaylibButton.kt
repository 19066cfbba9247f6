/*
 * LinearLayout button that inflates a binding with a text view and an icon view. Assigning style
 * resolves its colours against the theme, sets text size and icon, and may replace the text,
 * pushing each value into the binding. init reads text and style from XML attributes and then adds
 * a selectable-item foreground and rounded-corner clipping. onMeasure always forces a fixed height
 * taken from dimensions.
 */
package ru.melrano.sdakit.paylibnative.ui.common.view

import android.content.Context
import android.graphics.Outline
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout

import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat

import res.PaylibButtonAttrs
import res.PaylibButtonDimens

import styles.PaylibButtonStyle

import databinding.PaylibButtonBinding

import drawable.ContextDrawables

/**
 * Button with a configurable style, text and icon.
 */
internal class PaylibButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding = PaylibButtonBinding.inflate(LayoutInflater.from(context), this)
    /**
     * These hold the last values passed to the private setters; -1 stays until a style is applied.
     */
    private var backgroundColor: Int = -1
    private var textColor: Int = -1
    private var textSize: Int = 16
    private var icon: Drawable? = null

    internal var text: String? = null
        set(value) {
            binding.text.text = value
            field = value
        }

    /**
     * A Kotlin property initializer does not run the custom setter, so PRIMARY only takes effect
     * when init assigns style.
     */
    internal var style: PaylibButtonStyle = PaylibButtonStyle.PRIMARY
        set(value) {
            setCustomBackgroundColor(resolveColor(value.backgroundColor))
            setTextColor(resolveColor(value.textColor))
            setTextSize(value.textSize)
            // An icon id of 0 gives null, which clears the icon view.
            setIcon(value.icon.takeIf { it.isResValid() }?.let { id -> ContextDrawables.getDrawable(context, id) })
            // A zero text resource keeps the current text
            value.text.takeIf { it.isResValid() }?.let { id -> text = context.getString(id) }
            field = value
        }

    init {
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            PaylibButtonAttrs.PaylibButton,
            0,
            0
        )
        try {
            // A missing text attribute gives an empty string, so the text view is never set to
            // null here.
            text = typedArray.getString(PaylibButtonAttrs.text) ?: EMPTY
            style = PaylibButtonStyle.fromInt(typedArray.getInt(PaylibButtonAttrs.style, 0))
        } finally {
            // In finally, the TypedArray is recycled even if a setter above throws.
            typedArray.recycle()
        }

        gravity = Gravity.CENTER
        val radius = context.resources.getDimensionPixelSize(PaylibButtonDimens.cornerRadius)

        val typedValue = TypedValue()
        // With resolveRefs true, resourceId receives the drawable id behind the theme attribute.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typedValue, true)
        foreground = context.let { ContextCompat.getDrawable(it, typedValue.resourceId) }

        // Rounds the button corners with the given radius
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The outline is rebuilt from the view's current size on each call, so the radius
                // holds after resizing.
                outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
            }
        }
        // Clipping to the outline also rounds the background colour and the ripple foreground.
        clipToOutline = true
    }

    /**
     * Resolve color using context theme.
     */
    @ColorInt
    private fun resolveColor(@AttrRes attributeResId: Int): Int {
        val typedValue = TypedValue()

        val colorResolved = context.theme.resolveAttribute(
            attributeResId,
            typedValue,
            true
        )

        // If the id resolves as a theme attribute, data holds the colour. Otherwise the same id is
        // read as a colour resource.
        return if (colorResolved) {
            typedValue.data
        } else {
            ContextCompat.getColor(context, attributeResId)
        }
    }

    /**
     * Sets custom background color of the button and saves it for later use.
     */
    private fun setCustomBackgroundColor(color: Int) {
        setBackgroundColor(color)
        backgroundColor = color
    }

    /**
     * Sets (also nullable) icon drawable of the button
     */
    private fun setIcon(icon: Drawable?) {
        binding.icon.setImageDrawable(icon)
        this.icon = icon
    }

    /**
     * Sets text color of the button and saves it for later use.
     */
    private fun setTextColor(color: Int) {
        binding.text.setTextColor(color)
        textColor = color
    }

    /**
     * Sets text size of the button and saves it for later use.
     */
    private fun setTextSize(size: Int) {
        binding.text.setTextSize(TypedValue.COMPLEX_UNIT_SP, size.toFloat())
        textSize = size
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width passes through unchanged, while height is always EXACTLY the buttonHeight
        // dimension, whatever the layout params request.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                resources.getDimensionPixelSize(PaylibButtonDimens.buttonHeight),
                MeasureSpec.EXACTLY
            )
        )
    }

    internal companion object {
        private const val EMPTY = ""

        /**
         * 0 is Android's null resource id, used to mean "not set" for icon and text.
         */
        private fun Int.isResValid() = this != 0
    }
}
