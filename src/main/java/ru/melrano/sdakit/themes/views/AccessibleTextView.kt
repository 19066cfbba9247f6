/*
 * A text view that reports Button as its accessibility class name when the asButton style
 * attribute is true, so accessibility services announce it as a button. The flag is read once
 * during construction from the XML attributes and default style attribute.
 */
package ru.melrano.sdakit.themes.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import ru.melrano.sdakit.themes.R.styleable as Styleable
import androidx.appcompat.widget.AppCompatTextView

/**
 * [AccessibleTextView] provides interface to change accessibility className to [Button] class for handled TextView.
 */
class AccessibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var asButton: Boolean = false

    init {
        readStyledAttributes(attrs, defStyleAttr)
    }

    fun readStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val ta = context.obtainStyledAttributes(
            attrs,
            Styleable.AccessibleTextView,
            defStyleAttr, 0
        )
        // Defaults to false, so without the attribute the view reports the usual text view class
        // name.
        asButton = ta.getBoolean(Styleable.AccessibleTextView_asButton, false)
        ta.recycle()
    }

    override fun getAccessibilityClassName(): CharSequence {
        return if (asButton) Button::class.java.name else super.getAccessibilityClassName()
    }
}
