/*
 * Shows a shimmering list-item placeholder with an image, title, subtitle and action part, each of
 * which can be shown or hidden. The layout is inflated and attached when the view is built. The
 * init block then reads four boolean XML attributes and passes each through its property setter,
 * so the children's visibility matches the attributes. Each setter changes the child view first
 * and then stores the flag.
 */
package ru.melrano.sdakit.designsystem.views.shimmers

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.databinding.EvlatixViewCompanionShimmerringItemBinding

/**
 * UI element for shimmering item.
 */
class CompanionShimmeringItem @JvmOverloads constructor(
    layoutContext: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(layoutContext, attributeSet, defStyleAttr) {

    private val binding = EvlatixViewCompanionShimmerringItemBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    /**
     * Determines whether image is visible.
     */
    var imageIsVisible = true
        set(value) {
            // Hiding the image uses GONE, so it frees its space and the other parts can move. The
            // title, subtitle and action use INVISIBLE and keep their space.
            binding.image.visibility = if (value) VISIBLE else GONE
            field = value
        }

    /**
     * Determines whether title is visible.
     */
    var titleIsVisible = true
        set(value) {
            binding.title.visibility = if (value) VISIBLE else INVISIBLE
            field = value
        }

    /**
     * Determines whether subtitle is visible.
     */
    var subtitleIsVisible = true
        set(value) {
            binding.subtitle.visibility = if (value) VISIBLE else INVISIBLE
            field = value
        }

    /**
     * Determines whether action is visible.
     */
    var actionIsVisible = true
        set(value) {
            binding.action.visibility = if (value) VISIBLE else INVISIBLE
            field = value
        }

    init {
        context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.EvlatixCompanionShimmeringItem,
            0,
            0
        ).apply {
            try {
                // Each attribute defaults to true when missing, matching the property defaults, so
                // an item declared without attributes shows all four parts.
                imageIsVisible = getBoolean(R.styleable.EvlatixCompanionShimmeringItem_evlatix_shimmerImageVisible, true)
                titleIsVisible = getBoolean(R.styleable.EvlatixCompanionShimmeringItem_evlatix_shimmerTitleVisible, true)
                subtitleIsVisible = getBoolean(R.styleable.EvlatixCompanionShimmeringItem_evlatix_shimmerSubtitleVisible, true)
                actionIsVisible = getBoolean(R.styleable.EvlatixCompanionShimmeringItem_evlatix_shimmerActionVisible, true)

            } finally {
                // recycle sits in finally, so the typed array is released even if reading an
                // attribute throws.
                recycle()
            }
        }
    }
}
