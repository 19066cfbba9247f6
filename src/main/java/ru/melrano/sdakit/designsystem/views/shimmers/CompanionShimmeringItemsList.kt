package ru.melrano.sdakit.designsystem.views.shimmers

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import ru.melrano.sdakit.designsystem.R
import ru.melrano.sdakit.designsystem.extensions.heightInDp

/**
 * A list of [CompanionShimmeringItem] items.
 *
 * You can specify number of [CompanionShimmeringItem] items
 * and their properties in the layout.
 * If param "evlatix_itemsCount" is not set, then items fill up available space of the view.
 *
 * You can specify the view parameters by arguments:
 *
 * evlatix_itemsCount - shimmer items count. If not specified, then all available space is filled up.
 * The count is computed as "heightInDp / ItemHeight + 1"
 * where ItemHeight = [DEFAULT_ITEM_HEIGHT] + [DEFAULT_MARGIN_BOTTOM].
 *
 * evlatix_shimmerImageVisible - displays shimmer corresponding to image.
 * It is sent to each [CompanionShimmeringItem] shimmer item.
 * The default value is true.
 *
 * evlatix_shimmerTitleVisible - displays shimmer corresponding to title.
 * It is sent to each [CompanionShimmeringItem] shimmer item.
 * The default value is true.
 *
 * evlatix_shimmerSubtitleVisible - displays shimmer corresponding to subtitle.
 * It is sent to each [CompanionShimmeringItem] shimmer item.
 * The default value is true.
 *
 * evlatix_shimmerActionVisible - displays shimmer corresponding to action.
 * It is sent to each [CompanionShimmeringItem] shimmer item.
 * The default value is true.
 */
class CompanionShimmeringItemsList @JvmOverloads constructor(
    private val layoutContext: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0
) : LinearLayout(layoutContext, attributeSet, defStyleAttr) {

    private val marginBottom: Int = DEFAULT_MARGIN_BOTTOM

    /**
     * Vertical space one item takes, in dp: 62 + 16 = 78.
     */
    private val itemHeightInDp = DEFAULT_ITEM_HEIGHT + marginBottom

    private var itemsCount: Int

    private val onGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Early layout passes can report zero size, and building then would give 0 / 78 + 1 =
            // 1 item, so such passes are skipped and the listener stays registered.
            if (measuredWidth > 0 && measuredHeight > 0) {
                // Removed before views are added, so the layout pass they trigger does not rebuild
                // the list again.
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (itemsCount < 1) {
                    // One extra item covers the remainder so the list reaches past the bottom
                    // edge: a 400 dp view gives 400 / 78 = 5, plus 1 = 6 items. The computed count
                    // is stored, so later size changes keep it.
                    val minItemsCount = this@CompanionShimmeringItemsList.heightInDp / itemHeightInDp
                    itemsCount = minItemsCount + 1
                }

                // Attaching again registers the listener again, and clearing first keeps items
                // from being duplicated.
                removeAllViews()
                repeat(itemsCount) {
                    val item = CompanionShimmeringItem(context).also {
                        // Flags are copied when items are built, so changing them later does not
                        // affect items already added.
                        it.imageIsVisible = this@CompanionShimmeringItemsList.itemImageIsVisible
                        it.titleIsVisible = this@CompanionShimmeringItemsList.itemTitleIsVisible
                        it.subtitleIsVisible = this@CompanionShimmeringItemsList.itemSubtitleIsVisible
                        it.actionIsVisible = this@CompanionShimmeringItemsList.itemActionIsVisible
                    }
                    val layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
                        // The margin is in dp: 16 dp at density 2.0 gives 32 px.
                        setMargins(0, 0, 0, (marginBottom * item.resources.displayMetrics.density).toInt())
                    }
                    item.layoutParams = layoutParams
                    addView(item)
                }
            }
        }
    }

    var itemImageIsVisible: Boolean = true

    var itemTitleIsVisible: Boolean = true

    var itemSubtitleIsVisible: Boolean = true

    var itemActionIsVisible: Boolean = true

    init {
        val styledAttrs = context.theme.obtainStyledAttributes(
            attributeSet,
            R.styleable.EvlatixCompanionShimmeringItemsList,
            0,
            0
        )
        try {
            // Zero, the default, and any value below 1 mean fill the available height.
            itemsCount = styledAttrs.getInt(R.styleable.EvlatixCompanionShimmeringItemsList_evlatix_itemsCount, 0)
            itemImageIsVisible = styledAttrs.getBoolean(R.styleable.EvlatixCompanionShimmeringItemsList_evlatix_shimmerImageVisible, true)
            itemTitleIsVisible = styledAttrs.getBoolean(R.styleable.EvlatixCompanionShimmeringItemsList_evlatix_shimmerTitleVisible, true)
            itemSubtitleIsVisible = styledAttrs.getBoolean(R.styleable.EvlatixCompanionShimmeringItemsList_evlatix_shimmerSubtitleVisible, true)
            itemActionIsVisible = styledAttrs.getBoolean(R.styleable.EvlatixCompanionShimmeringItemsList_evlatix_shimmerActionVisible, true)
        } finally {
            styledAttrs.recycle()
        }
        orientation = VERTICAL
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
    }

    companion object {
        const val DEFAULT_ITEM_HEIGHT = 62

        const val DEFAULT_MARGIN_BOTTOM = 16
    }
}
