/*
 * Material card that can take its background color and elevation from theme names. Each
 * constructor calls the private applyAttributes, which wraps the context via ContextThemeProvider,
 * reads both optional names from that wrapped context, then looks each one up: the color through
 * ColorProvider and the elevation through DimensProvider, both against the wrapped context. All
 * three providers are fetched lazily from ThemesApi through ApiHelpers.
 */
package ru.melrano.sdakit.themes.views

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.themes.ColorNames
import ru.melrano.sdakit.themes.ColorProvider
import ru.melrano.sdakit.themes.ContextThemeProvider
import ru.melrano.sdakit.themes.DimenNames
import ru.melrano.sdakit.themes.DimensProvider
import ru.melrano.sdakit.themes.R
import ru.melrano.sdakit.themes.di.ThemesApi

/**
 * Themed [androidx.cardview.widget.CardView] that sets a background color and elevation.
 *
 * Optional attributes in XML:
 * `backgroundColorName` - themed background color to use.
 * `elevationDimenName` - dimen with shadow size.
 */
open class ThemedCardView : MaterialCardView {

    private val colorProvider: ColorProvider by lazy {
        ApiHelpers.getApi(ThemesApi::class.java).colorProvider
    }

    private val dimensProvider: DimensProvider by lazy {
        ApiHelpers.getApi(ThemesApi::class.java).dimensProvider
    }

    /**
     * Used on every construction, so ThemesApi must be reachable before any card is built.
     */
    private val themedContext: ContextThemeProvider by lazy {
        ApiHelpers.getApi(ThemesApi::class.java).contextThemeProvider
    }

    private var backgroundColorName: String? = null
    private var elevationDimenName: String? = null

    constructor(context: Context) : super(context) {
        applyAttributes(context, null, 0)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs, 0)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        applyAttributes(context, attrs, defStyleAttr)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?, defStyle: Int) {
        val themedContext = themedContext.create(context)
        themedContext.obtainStyledAttributes(attrs, R.styleable.ThemedCardView, defStyle, 0).apply {
            backgroundColorName = getString(R.styleable.ThemedCardView_backgroundColorName)
            elevationDimenName = getString(R.styleable.ThemedCardView_elevationDimenName)
            // Recycled before the providers run, so the names are copied out first.
            recycle()
        }

        // An absent name skips its lookup, leaving the MaterialCardView default color or elevation
        // in place; unlike ThemedBackgroundView, no error is raised.
        backgroundColorName?.let {
            setCardBackgroundColor(colorProvider.getColor(ColorNames.fromName(it), themedContext))
        }
        elevationDimenName?.let {
            cardElevation = dimensProvider.getDimen(DimenNames.fromName(it), themedContext)
        }
    }
}
