/*
 * A text view with a tag background drawable whose tint can be changed per instance.
 */
package ru.melrano.sdakit.designsystem.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView
import ru.melrano.sdakit.designsystem.R

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        background = context.getDrawable(R.drawable.evlatix_background_tag_view)
    }

    fun setTagBackgroundColor(@ColorInt color: Int) {
        // mutate gives this view its own drawable state, so the tint does not spread to other tags
        // sharing the resource.
        background.mutate().setTint(color)
    }
}
