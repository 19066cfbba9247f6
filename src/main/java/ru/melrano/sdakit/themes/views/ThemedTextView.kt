/*
 * A Material text view that colors its text and background from color names given as XML
 * attributes. Each constructor hands its attributes to one setup routine, which reads the names
 * through a context wrapped by the theme provider and resolves each name with the color provider.
 * A separate flag makes accessibility services report the view as a button.
 */
package ru.melrano.sdakit.themes.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import com.google.android.material.textview.MaterialTextView
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.themes.ColorNames
import ru.melrano.sdakit.themes.ColorProvider
import ru.melrano.sdakit.themes.ContextThemeProvider
import ru.melrano.sdakit.themes.R
import ru.melrano.sdakit.themes.di.ThemesApi

public open class ThemedTextView : MaterialTextView {
    /**
     * Both providers are fetched lazily on first use, which already happens during construction
     * inside applyAttributes.
     */
    private val colorProvider: ColorProvider by lazy { ApiHelpers.getApi(ThemesApi::class.java).colorProvider }
    private val themedContext: ContextThemeProvider by lazy { ApiHelpers.getApi(ThemesApi::class.java).contextThemeProvider }

    private var textColorName: String? = null
    private var backgroundColorName: String? = null
    private var talkBackButton: Boolean = false

    public constructor(context: Context) : super(context) {
        applyAttributes(context, null, 0)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(baseContext: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Attributes and colors are read from the themed context, not from the context passed to
        // the view.
        val context = themedContext.create(baseContext)
        val array = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThemedTextView,
            defStyleAttr,
            0
        )

        textColorName = array.getString(R.styleable.ThemedTextView_textColorName)
        backgroundColorName = array.getString(R.styleable.ThemedTextView_backgroundColorName)

        // The array is recycled before the colors are applied, because both names are already
        // copied into fields.
        array.recycle()

        // A missing attribute leaves the color set by the superclass unchanged.
        textColorName?.let {
            setTextColor(colorProvider.getColor(ColorNames.fromName(it), context))
        }

        backgroundColorName?.let {
            setBackgroundColor(colorProvider.getColor(ColorNames.fromName(it), context))
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        return if (talkBackButton) Button::class.java.name else super.getAccessibilityClassName()
    }

    public fun setTalkBackButton(value: Boolean) {
        talkBackButton = value
    }
}
