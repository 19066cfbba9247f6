/*
 * Lays out a list of tags as text views in rows that fit the view's measured width, and splits the
 * input into tags that were placed and tags left over. Two rows are created lazily inside an
 * inflated container. layoutTags resets both rows, then takes pendingTags front to back, adding
 * each TagView to a row while its width fits, and stops once that row is marked overflowed.
 * Callers read the result from placedTags and overflowTags, and onSizeChanged redoes the layout
 * when the width changes.
 */
package com.pelsadex.playersdk.ui.components

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.pkg.TagItem
import com.pelsadex.playersdk.ui.pkg.TagRow
import com.pelsadex.playersdk.ui.pkg.TagView
import java.util.LinkedList

class ZvukSdkUiComponentTagCollection @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    // When true, tags are placed in the first row only
    val singleLine: Boolean = true
    /**
     * Creates the first row on first access and adds its LinearLayout to the container; rowPair
     * reuses this instance, so the first row is created only once.
     */
    private val leftRow: Lazy<TagRow> = lazy(LazyThreadSafetyMode.NONE) {
        TagRow(this, LinearLayout(context).also { container.value.addView(it) })
    }
    private val container: Lazy<LinearLayout> = lazy(LazyThreadSafetyMode.NONE) {
        findViewById<LinearLayout>(R.id.linear_tag_collection_container)!!
    }
    /**
     * Reading this also creates the second row, so any access to rows or rowPair adds both row
     * layouts to the container, first then second.
     */
    private val rowPair: Lazy<Pair<TagRow, TagRow>> = lazy(LazyThreadSafetyMode.NONE) {
        Pair(leftRow.value, TagRow(this, LinearLayout(context).also { container.value.addView(it) }))
    }
    private val rows: Lazy<List<TagRow>> = lazy { rowPair.value.toList() }
    /**
     * Filled by layoutTags with the tags whose views fit, and cleared at the start of every pass.
     */
    val placedTags: MutableList<TagItem> = ArrayList<TagItem>()
    /**
     * Holds the tags still pending when the pass stops, in input order. This includes a tag that
     * was too wide on its own: its view is added to the row, but the tag is not consumed.
     */
    val overflowTags: MutableList<TagItem> = ArrayList<TagItem>()

    /**
     * A one-shot callback that the next onSizeChanged runs instead of a relayout, then clears.
     */
    var pendingAction: (() -> Unit)? = null
    private val topMarginPx: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.size_12)
    }
    private val dividerWidthPx: Int by lazy(LazyThreadSafetyMode.NONE) {
        resources.getDimensionPixelSize(R.dimen.tag_divider_width)
    }
    private val lightDivider: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        context.getDrawable(R.drawable.dynamic_background_dot_light)
    }
    private val darkDivider: Drawable? by lazy(LazyThreadSafetyMode.NONE) {
        context.getDrawable(R.drawable.dynamic_background_dot_dark)
    }

    /**
     * Input for layoutTags; changing it has no effect until layoutTags runs again.
     */
    var pendingTags: List<TagItem> = emptyList()

    init {
        LayoutInflater.from(context).inflate(R.layout.zvuk_ui_sdk_tag_collection, this, true)
        orientation = VERTICAL
    }

    /**
     * Rebuilds the rows from scratch each time, so it can run repeatedly with the same
     * pendingTags.
     */
    fun layoutTags() {
        for (row in rows.value) {
            row.container.removeAllViews()
            row.usedWidth = 0
            row.isOverflowed = false
        }
        placedTags.clear()
        overflowTags.clear()

        val containerView: LinearLayout = container.value
        val topMargin = topMarginPx
        val params = containerView.layoutParams as? ViewGroup.MarginLayoutParams
        if (params != null && params.topMargin != topMargin) {
            params.topMargin = topMargin
            containerView.layoutParams = params
        }
        for (row in rows.value) {
            row.container.dividerDrawable = lightDivider
        }

        // Works on a copy, so pendingTags itself is never consumed. The loop always ends because
        // each pass either polls a tag or marks the first row overflowed.
        val pendingTags = LinkedList(this.pendingTags)
        while (!pendingTags.isEmpty()) {
            val isOverflowed = if (singleLine) {
                rowPair.value.first.isOverflowed
            } else {
                rows.value.all { it.isOverflowed }
            }
            if (isOverflowed) break

            val nextTag = pendingTags.peek()
            if (nextTag != null) {
                // singleLine is fixed to true, so this always selects the first row.
                val row = if (!singleLine && rowPair.value.first.isOverflowed) {
                    rowPair.value.second
                } else {
                    rowPair.value.first
                }
                var added = true
                val parent = row.parent
                val tagView = TagView(parent.context)
                tagView.text = nextTag.title
                tagView.id = nextTag.id.toInt()
                // each tag must be non-null
                parent.pendingTags.forEach { it.javaClass }

                // tags after the first one in a row are preceded by spacing
                val tagWidth = if (row.usedWidth == 0) {
                    tagView.requiredWidth()
                } else {
                    tagView.requiredWidth() + parent.topMarginPx
                }
                // With measuredWidth 300, spacing 12 and three tags 100 wide: the first tag uses
                // 100; the second needs 112, bringing the total to 212; the third needs 112, and
                // 324 is not below 300, so the row overflows and the third tag goes to
                // overflowTags. Before measurement measuredWidth is 0, so the first tag takes this
                // branch and every tag overflows.
                if (row.usedWidth == 0 && tagWidth >= parent.measuredWidth) {
                    row.container.addView(tagView)
                    row.isOverflowed = true
                    row.usedWidth = row.usedWidth + parent.measuredWidth
                    added = false
                } else if (row.usedWidth + tagWidth < parent.measuredWidth) {
                    row.container.addView(tagView)
                    row.usedWidth = row.usedWidth + tagWidth
                } else {
                    row.isOverflowed = true
                    added = false
                }

                if (added) {
                    placedTags.add(nextTag)
                    pendingTags.poll()
                }
            }
        }

        overflowTags.addAll(pendingTags)

        // Deferred with post because layoutTags can run from onSizeChanged, which is inside a
        // layout pass.
        post { requestLayout() }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // A pending action replaces the relayout for this size change. When there is no action and
        // only the height changed, nothing runs.
        if (pendingAction == null && w != oldw) {
            layoutTags()
        } else {
            pendingAction?.invoke()
            pendingAction = null
        }
    }
}
