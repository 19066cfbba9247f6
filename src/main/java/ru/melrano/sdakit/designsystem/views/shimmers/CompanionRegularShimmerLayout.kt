package ru.melrano.sdakit.designsystem.views.shimmers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.facebook.shimmer.ShimmerFrameLayout

/**
 * Простой вариант реализации шиммера, который оборачивает вложенный вью
 */
class CompanionRegularShimmerLayout @JvmOverloads constructor(
    private val layoutContext: Context,
    private val attributes: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : FrameLayout(layoutContext, attributes, defStyleAttr) {

    private lateinit var shimmerLayout: ShimmerFrameLayout
    /**
     * Children inflated from XML are moved into a ShimmerFrameLayout, which ends up as this
     * layout's only child, so the shimmer covers all of them.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        shimmerLayout = ShimmerFrameLayout(layoutContext)
        shimmerLayout.layoutParams = LinearLayout.LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        // It is added after every XML child, so the loop below stops once the shimmer layout
        // reaches index 0.
        addView(shimmerLayout)

        // needed to move views in XML to null parent layout so that it can be a child of shimmer layout
        while (this.getChildAt(0) != null) {
            if (getChildAt(0) == shimmerLayout) {
                // this is reached only when everything is moved from this layout (besides shimmer layout)
                // to it to prevent endless loop
                break
            }
            val view = getChildAt(0)
            removeView(view)
            // Children are taken from index 0 each time, so they keep their original order inside
            // the shimmer layout.
            shimmerLayout.addView(view)
        }
    }
}
