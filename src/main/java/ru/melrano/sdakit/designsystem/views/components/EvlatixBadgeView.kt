/*
 * A text badge whose background is one of three gradient drawables chosen through an enum, with a
 * fixed text appearance applied at construction.
 */
package ru.melrano.sdakit.designsystem.views.components

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import ru.melrano.sdakit.designsystem.R

class EvlatixBadgeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * The initial value bypasses the setter, so no gradient is set until a value is assigned; each
     * assignment loads a new drawable from the enum's resource.
     */
    var backgroundStyle: BackgroundStyle = BackgroundStyle.GRADIENT_SBER
        set(value) {
            background = ContextCompat.getDrawable(context, value.resource)
            field = value
        }

    init {
        setTextAppearance(R.style.evlatix_underline)
    }

    enum class BackgroundStyle(val resource: Int) {
        GRADIENT_SBER(R.drawable.evlatix_badge_gradient_sber),
        GRADIENT_ATHENA(R.drawable.evlatix_badge_gradient_athena),
        GRADIENT_JOY(R.drawable.evlatix_badge_gradient_joy)
    }
}
