/*
 * Shows a text chip whose background tint and text color switch between a checked and an unchecked
 * pair. The four colors are read once in the constructor from the ChipView XML attributes, falling
 * back to the chipAccent, chipSurface and chipOnAccent resource colors. Assigning chipIsChecked
 * stores the flag and repaints the chip from the current color fields.
 */
package ru.melrano.sdakit.designsystem.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import ru.melrano.sdakit.designsystem.views.buttons.OnCheckedChangedListener
import ru.melrano.sdakit.designsystem.R.color as ColorIds
import ru.melrano.sdakit.designsystem.R.drawable as DrawableIds
import ru.melrano.sdakit.designsystem.R.styleable as StyleableIds

/**
 * Класс для реализации вью с выбором.
 *
 * Его можно включить или выключить, при этом цвета будут меняться.
 */
class ChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * These color fields can be changed after construction, but a new value shows only on the next
     * assignment of chipIsChecked.
     */
    @ColorInt
    var checkedBgColor: Int
    @ColorInt
    var uncheckedBgColor: Int
    @ColorInt
    var checkedTextColor: Int
    @ColorInt
    var uncheckedTextColor: Int

    init {
        context.apply {
            // The attribute reads below replace these values, and they fall back to the same
            // resource colors.
            checkedBgColor = ContextCompat.getColor(this, ColorIds.chipAccent)
            uncheckedBgColor = ContextCompat.getColor(this, ColorIds.chipSurface)
            checkedTextColor = ContextCompat.getColor(this, ColorIds.chipOnAccent)
            uncheckedTextColor = ContextCompat.getColor(this, ColorIds.chipAccent)
        }
        // updateChecked tints this drawable, so it must be set before chipIsChecked is first
        // assigned.
        background = ResourcesCompat.getDrawable(resources, DrawableIds.chipBackground, context.theme)
        context.obtainStyledAttributes(attrs, StyleableIds.ChipView, 0, 0).apply {
            checkedBgColor =
                getColor(StyleableIds.ChipView_checkedBgColor, ContextCompat.getColor(context, ColorIds.chipAccent))
            checkedTextColor =
                getColor(StyleableIds.ChipView_checkedTextColor, ContextCompat.getColor(context, ColorIds.chipOnAccent))
            uncheckedBgColor =
                getColor(StyleableIds.ChipView_uncheckedBgColor, ContextCompat.getColor(context, ColorIds.chipSurface))
            uncheckedTextColor =
                getColor(StyleableIds.ChipView_uncheckedTextColor, ContextCompat.getColor(context, ColorIds.chipAccent))
        }.recycle()
    }

    /**
     * Если true, то элемент окрашивается в цвета [checkedBgColor] и [checkedTextColor]
     * иначе в [uncheckedBgColor] и [uncheckedTextColor].
     */
    var chipIsChecked: Boolean = false
        set(value) {
            field = value
            // The setter is the only caller of updateChecked, so until the first assignment the
            // chip keeps the drawable's own colors and the text color from XML.
            updateChecked(value)
        }

    // Does nothing: the checked state is changed only through [chipIsChecked].
    fun setOnCheckedChangedListener(listener: OnCheckedChangedListener?) {}

    private fun updateChecked(value: Boolean) {
        if (value) {
            // mutate() gives this view its own drawable state, so the tint does not spread to
            // other views built from the chipBackground resource.
            background.mutate().setTint(checkedBgColor)
            setTextColor(checkedTextColor)
        } else {
            background.mutate().setTint(uncheckedBgColor)
            setTextColor(uncheckedTextColor)
        }
    }
}
