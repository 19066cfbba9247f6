/*
 * Adds a carousel effect to a horizontal RecyclerView: on every scroll and when scrolling stops,
 * each visible child is shrunk and tilted by how far its center sits from the list's center. A
 * separate helper pads both sides so an end item can sit centered.
 */
package modern.payments.crossoversdk.presentation.util

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import modern.payments.crossoversdk.R as AppResources

internal fun RecyclerView.addScalingToCentralItem() {
    addOnScrollListener(
        object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCarouselEffects(recyclerView)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateCarouselEffects(recyclerView)
            }

            private fun updateCarouselEffects(recyclerView: RecyclerView) {
                val centerX = recyclerView.width / 2

                for (i in 0 until recyclerView.childCount) {
                    val child = recyclerView.getChildAt(i)

                    val childCenterX = (child.left + child.right) / 2.0f
                    val offset = (childCenterX - centerX) / recyclerView.width

                    // offset is the distance from center as a fraction of width; a child centered
                    // on the right edge has offset 0.5, scale 0.9 and a 2.5 degree tilt.
                    val scale = 1 - (abs(offset) * (1 - SIDE_SCALE))
                    child.scaleX = scale
                    child.scaleY = scale
                    child.rotation = offset * MAX_TILT
                }
            }
        }
    )
}

internal fun RecyclerView.addSidePaddings() {
    val iconSize = resources.getDimensionPixelSize(AppResources.dimen.co_recommendation_icon_size)
    // Uses the width at call time; for example 1080 px wide with a 200 px icon gives 440 px per
    // side.
    val sidePadding = (width - iconSize) / 2
    setPadding(sidePadding, 0, sidePadding, 0)
}

private const val MAX_TILT = 5.0f
private const val SIDE_SCALE = 0.8f
