/*
 * A RecyclerView that builds its own GridLayoutManager and recalculates its span count on every
 * measure pass, fitting as many columns of columnWidth as the measured width allows. columnWidth
 * comes from the android:columnWidth layout attribute or can be set in code. While it is zero or
 * negative, onMeasure leaves the span count as it is.
 */
package ru.selranex.dgismobile.gassdk.ui.gasorder.common

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * [RecyclerView], автоматически настраивающий количество колонок сетки
 */

class AutofitGridRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Желаемая ширина колонки
     */
    var columnWidth = -1
    private val manager: GridLayoutManager

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (columnWidth > 0) {
            // Integer division rounds down and the result is never below one. For example, 1000 px
            // with 300 px columns gives 3 spans, and 200 px gives 1.
            val spanCount = 1.coerceAtLeast(measuredWidth / columnWidth)
            manager.spanCount = spanCount
        }
    }

    init {
        // Читаем желаемую ширину колонки из атрибутов разметки
        if (attrs != null) {
            val attrsArray = context.obtainStyledAttributes(
                attrs,
                intArrayOf(android.R.attr.columnWidth)
            )
            // Without the attribute this returns -1, which keeps column fitting off.
            columnWidth = attrsArray.getDimensionPixelSize(0, -1)
            attrsArray.recycle()
        }

        // Starts with a single span. onMeasure replaces it once a width is measured.
        manager = GridLayoutManager(getContext(), 1)
        layoutManager = manager
    }
}
