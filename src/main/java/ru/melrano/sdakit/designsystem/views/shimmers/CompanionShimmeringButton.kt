/*
 * Shows a shimmering button placeholder whose height is picked from one of two dimension
 * resources. The layout is inflated and attached to this view as soon as it is built. The init
 * block then reads a size attribute from XML and assigns it through the size setter, which resizes
 * the inner shimmer view. The binding is declared before init, so the setter can already reach the
 * inflated child.
 */
package ru.melrano.sdakit.designsystem.views.shimmers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewCompanionShimmerringButtonBinding

/**
 * UI element for shimmering button.
 */
class CompanionShimmeringButton @JvmOverloads constructor(
    layoutContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(layoutContext, attributeSet, defStyleAttr) {

    private val binding = EvlatixViewCompanionShimmerringButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Sets size of shimmer button.
     */
    var size: Size = Size.MEDIUM
        set(value) {
            // Only the height changes, and the width stays whatever the layout gives it.
            // requestLayout is what makes the new height take effect on screen.
            binding.shimmerButtonView.layoutParams.height = this.resources.getDimensionPixelSize(value.heightId)
            binding.shimmerButtonView.requestLayout()
            field = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.EvlatixCompanionShimmeringButton,
            0,
            0
        ).apply {
            try {
                // The attribute holds an enum ordinal. When it is absent, MEDIUM's ordinal is
                // used.
                size = Size.fromInt(getInt(R.styleable.EvlatixCompanionShimmeringButton_evlatix_companionButtonSize, Size.MEDIUM.ordinal))
            } finally {
                // recycle runs in finally, so the typed array is released even if reading the
                // attribute throws.
                recycle()
            }
        }
    }

    /**
     * Stores size of button - small or medium.
     *
     * @param heightId in dimens
     */
    enum class Size(@DimenRes val heightId: Int) {
        SMALL(R.dimen.evlatix_spacer_20x),
        MEDIUM(R.dimen.evlatix_spacer_24x);

        companion object {
            /**
             * An unknown ordinal, such as 5, falls back to MEDIUM instead of throwing.
             */
            fun fromInt(value: Int) = values().firstOrNull { it.ordinal == value } ?: MEDIUM
        }
    }
}
