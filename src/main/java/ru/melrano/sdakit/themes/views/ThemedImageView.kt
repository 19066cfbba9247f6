/*
 * Image view that, when XML supplies background or tint color names, resolves them through the
 * themes color provider and applies them. Each constructor ends in applyStyledAttributes, which
 * reads both names, recycles the attribute array, then sets the background color and tints a
 * mutated drawable. The provider is fetched lazily from ThemesApi.
 */
package ru.melrano.sdakit.themes.views

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.themes.ColorProvider
import ru.melrano.sdakit.themes.ColorNames
import ru.melrano.sdakit.themes.R
import ru.melrano.sdakit.themes.di.ThemesApi

/**
 * Subclass of [AppCompatImageView] which correctly apply "backgroundColorName"
 * and "tintColorName" color names to itself, if their values are not null.
 */
public class ThemedImageView : AppCompatImageView {

    private var backgroundColorName: String? = null
    private var tintColorName: String? = null

    /**
     * Lazy, so ThemesApi is looked up only when a color name is actually set.
     */
    private val colorProviderDelegate = lazy {
        ApiHelpers.getApi(ThemesApi::class.java).colorProvider
    }
    private val colorProvider: ColorProvider by colorProviderDelegate

    public constructor(context: Context) : super(context) {
        applyStyledAttributes(null, 0)
    }

    public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyStyledAttributes(attrs, 0)
    }

    public constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        applyStyledAttributes(attrs, defStyleAttr)
    }

    public fun applyStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = context.obtainStyledAttributes(
            attrs,
            R.styleable.ThemedImageView,
            defStyleAttr,
            0
        )
        backgroundColorName = a.getString(R.styleable.ThemedImageView_backgroundColorName)
        tintColorName = a.getString(R.styleable.ThemedImageView_tintColorName)
        // Both names are already copied into fields, so the array can be recycled before colors
        // are applied.
        a.recycle()

        backgroundColorName?.let {
            val color = colorProvider.getColor(ColorNames.fromName(it), context)
            setBackgroundColor(color)
        }

        tintColorName?.let {
            // Mutating keeps the tint off other views sharing this drawable's state; with no
            // drawable yet, tinting is skipped.
            drawable?.mutate()?.let { drawable ->
                drawable.setTint(colorProvider.getColor(ColorNames.fromName(it), context))
            }
        }
    }
}
