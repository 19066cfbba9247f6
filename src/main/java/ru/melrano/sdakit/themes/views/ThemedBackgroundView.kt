/*
 * View that paints its background with a theme color chosen by name. Every constructor runs
 * applyAttributes, which wraps the context through ContextThemeProvider, reads backgroundColorName
 * from that wrapped context, and resolves the color via ColorProvider against the same wrapped
 * context. Both providers come lazily from ThemesApi through ApiHelpers.
 */
package ru.melrano.sdakit.themes.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.themes.ColorNames
import ru.melrano.sdakit.themes.ColorProvider
import ru.melrano.sdakit.themes.ContextThemeProvider
import ru.melrano.sdakit.themes.R
import ru.melrano.sdakit.themes.di.ThemesApi

/**
 * Themed view that sets background color.
 *
 * Required attribute in XML:
 * `backgroundColorName` - themed background color to use.
 */
public class ThemedBackgroundView : View {

    private val colorProvider: ColorProvider by lazy {
        ApiHelpers.getApi(ThemesApi::class.java).colorProvider
    }

    /**
     * Always read during construction, so ThemesApi must be reachable before the view is built.
     */
    private val themedContext: ContextThemeProvider by lazy {
        ApiHelpers.getApi(ThemesApi::class.java).contextThemeProvider
    }

    /**
     * Holds the name read by the latest applyAttributes call; null until then or when the
     * attribute is absent.
     */
    private var backgroundColorName: String? = null

    public constructor(context: Context) : super(context) {
        applyAttributes(context, null, 0)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }

    public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    /**
     * Public, so it can be called again; each call re-reads the attributes and replaces the stored
     * color name and background.
     */
    public fun applyAttributes(params: Context, attrs: AttributeSet?, defStyle: Int) {
        val themedContext = themedContext.create(params)
        val typedArray = themedContext.obtainStyledAttributes(attrs, R.styleable.ThemedBackgroundView, defStyle, 0)
        backgroundColorName = typedArray.getString(R.styleable.ThemedBackgroundView_backgroundColorName)
        typedArray.recycle()

        // A missing backgroundColorName fails inflation instead of leaving the default background;
        // a view made in code, with no attributes, keeps the default background.
        val colorName = backgroundColorName ?: if (attrs == null) return else throw IllegalArgumentException("backgroundColorName must be set in ThemedBackgroundView")
        // ColorNames.fromName maps the stored string to the key that ColorProvider looks up.
        setBackgroundColor(colorProvider.getColor(ColorNames.fromName(colorName), themedContext))
    }
}
