/*
 * Draws a row of rounded indicator views, one for each page of an attached ViewPager2, and
 * stretches and recolors them while pages scroll. A private bridge registers a page-change
 * callback and an adapter observer. Page selection and adapter changes go to onUpdated, which adds
 * or removes child views until their number matches the item count. Scroll events go to
 * onPageScrolled, which blends the tints of the two pages involved, stores position and offset,
 * and requests layout. onLayout then places the children left to right and widens the current and
 * next indicators in proportion to the offset.
 */
package ru.melrano.sdakit.designsystem.views.viewpagers

import android.animation.ArgbEvaluator
import android.animation.IntEvaluator
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DimenRes
import androidx.annotation.Px
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.properties.Delegates.notNull
import ru.melrano.sdakit.designsystem.R

/**
 * Page indicator for [ViewPager2].
 */
public class EvlatixStretchPageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Pager for this view.
     */
    public var viewPager: ViewPager2?
        get() = viewPagerBridge.viewPager
        set(value) {
            // Unregisters from the previous pager and adapter so that only one bridge calls back
            // into this view.
            viewPagerBridge.destroy()
            // The bridge reads the pager's adapter once, when it is constructed here.
            viewPagerBridge = ViewPagerBridge(
                viewPager = value,
                onUpdateListener = { onUpdated() },
                onPageScrolled = { position, positionOffset ->
                    onPageScrolled(position, positionOffset)
                })
            // Syncs the indicator count at once, because items already in the adapter raise no
            // observer event. A null pager reports 0 items, so every indicator is removed.
            onUpdated()
        }

    /** View pager wrapper */
    private var viewPagerBridge: ViewPagerBridge = ViewPagerBridge(
        viewPager = null,
        onUpdateListener = { onUpdated() },
        onPageScrolled = { position, positionOffset ->
            onPageScrolled(position, positionOffset)
        })

    /** Indicator views */
    private val indicatorViews: MutableList<View> = mutableListOf()

    /** Current position */
    private var currentPosition = 0

    /** Current offset of position */
    private var currentPositionOffset = 0f

    /** Evaluator for interpolation between indicator width values */
    private val sizeEvaluator = IntEvaluator()

    /** Evaluator for interpolation between color values */
    private val colorEvaluator = ArgbEvaluator()

    /** Indicator height in px */
    @get:Px
    private var indicatorHeightPx by notNull<Int>()

    /** Indicator width in px */
    @get:Px
    private var indicatorWidthPx by notNull<Int>()

    /** Active indicator width in px */
    @get:Px
    private var activeIndicatorWidthPx by notNull<Int>()

    /** Spacing width in px between indicators */
    @get:Px
    private var indicatorSpacingWidthPx by notNull<Int>()

    /** Indicator color */
    @ColorInt
    private val indicatorColor: Int

    /** Active indicator color */
    @ColorInt
    private val activeIndicatorColor: Int

    /**
     * The colors come only from fixed color resources. The four sizes come from XML attributes and
     * fall back to dimension resources.
     */
    init {
        indicatorColor =
            ContextCompat.getColor(context, R.color.evlatix_stretch_page_indicator_color)
        activeIndicatorColor =
            ContextCompat.getColor(context, R.color.evlatix_stretch_page_active_indicator_color)

        val typedArray =
            context.obtainStyledAttributes(
                attrs,
                R.styleable.EvlatixStretchPageIndicator,
                defStyleAttr,
                0
            )

        indicatorHeightPx = typedArray.resolveResource(
            R.styleable.EvlatixStretchPageIndicator_evlatix_indicator_height,
            R.dimen.evlatix_stretch_page_indicator_height
        )
        indicatorWidthPx = typedArray.resolveResource(
            R.styleable.EvlatixStretchPageIndicator_evlatix_indicator_width,
            R.dimen.evlatix_stretch_page_indicator_width
        )
        activeIndicatorWidthPx = typedArray.resolveResource(
            R.styleable.EvlatixStretchPageIndicator_evlatix_active_indicator_width,
            R.dimen.evlatix_stretch_page_active_indicator_width
        )
        indicatorSpacingWidthPx = typedArray.resolveResource(
            R.styleable.EvlatixStretchPageIndicator_evlatix_indicator_spacing_width,
            R.dimen.evlatix_stretch_page_indicator_spacing_width
        )

        // Recycled only after all four attribute reads.
        typedArray.recycle()
    }

    /**
     * Each call returns a new drawable. The fill is black and the tint supplies the visible color,
     * which is how onPageScrolled can recolor it without rebuilding. A radius of half the height
     * gives round ends: an 8 px height gives a 4 px radius. setSize only sets the intrinsic size,
     * and the real bounds come from layoutIndicator.
     */
    private fun buildDrawable(isActiveIndicator: Boolean): Drawable =
        GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = indicatorHeightPx.toFloat() / 2
            setStroke(0, Color.TRANSPARENT)
            setColor(Color.BLACK)
            setSize(
                if (isActiveIndicator) {
                    activeIndicatorWidthPx
                } else {
                    indicatorWidthPx
                },
                indicatorHeightPx
            )
            setTint(
                if (isActiveIndicator) {
                    activeIndicatorColor
                } else {
                    indicatorColor
                }
            )
        }

    private fun buildIndicator(position: Int): View = View(context).apply {
        background = buildDrawable(isActiveIndicator(position))
    }

    /**
     * With no pager, currentItem reads 0, so the first indicator is drawn as active.
     */
    private fun isActiveIndicator(position: Int): Boolean =
        viewPagerBridge.currentItem == position

    /**
     * Stretches one indicator and returns how far the next one starts. The incoming rect is as
     * wide as indicatorWidthPx, and its right edge is rewritten in place. With a default of 8, an
     * active width of 24 and an offset of 0.25, the current indicator gets 24 + (8 − 24) × 0.25 =
     * 20 and the next gets 8 + 16 × 0.25 = 12.
     */
    private fun layoutIndicator(
        view: View,
        position: Int,
        layoutPosition: Rect,
        indentWidth: Int
    ): Int {
        val defaultWidth = layoutPosition.width()
        val activeWidth = activeIndicatorWidthPx

        // As the offset goes from 0 to 1, the current indicator shrinks from the active width and
        // the next one grows toward it.
        val width = if (position == currentPosition) {
            sizeEvaluator.evaluate(
                currentPositionOffset,
                activeWidth,
                defaultWidth
            )
        } else if (position == currentPosition + 1) {
            sizeEvaluator.evaluate(
                currentPositionOffset,
                defaultWidth,
                activeWidth
            )
        } else {
            defaultWidth
        }

        layoutPosition.right = layoutPosition.left + width

        view.layout(
            layoutPosition.left,
            layoutPosition.top,
            layoutPosition.right,
            layoutPosition.bottom
        )

        // The spacing is added so that the caller can advance startX to the next slot.
        return layoutPosition.width() + indentWidth
    }

    /**
     * ViewPager2 passes the left page as position and a fraction in [0, 1). At offset 0 the page
     * has settled, so every drawable is rebuilt from currentItem. This also clears tints left by
     * earlier scroll frames.
     */
    private fun onPageScrolled(position: Int, positionOffset: Float) {
        if (positionOffset == 0f) {
            refreshIndicators()
        } else {
            // At an offset of 0.5, both neighbours get the color halfway between active and
            // inactive.
            val leftColor = colorEvaluator.evaluate(
                positionOffset,
                activeIndicatorColor,
                indicatorColor
            ) as Int

            val rightColor = colorEvaluator.evaluate(
                positionOffset,
                indicatorColor,
                activeIndicatorColor
            ) as Int

            (indicatorViews.getOrNull(position)?.background as? GradientDrawable)?.let {
                it.setTint(leftColor)
            }

            (indicatorViews.getOrNull(position + 1)?.background as? GradientDrawable)?.let {
                it.setTint(rightColor)
            }
        }

        currentPosition = position
        currentPositionOffset = positionOffset

        // Layout reads currentPosition and currentPositionOffset to set the stretched widths.
        requestLayout()
    }

    /**
     * Only the count is adjusted, and existing views keep their drawables. With 3 indicators and 5
     * items, indices 3 and 4 are built. With 5 indicators and 3 items, the last two are removed
     * from the end. On page selection the delta is usually 0, so nothing changes here.
     */
    private fun onUpdated() {
        val count = viewPagerBridge.itemsCount
        val current = indicatorViews.size
        val delta = count - current

        when {
            delta > 0 -> {
                for (i in 0 until delta) {
                    buildIndicator(i + current).also {
                        indicatorViews.add(it)
                        addView(it)
                    }
                }
            }
            delta < 0 -> {
                val abs = abs(delta)
                for (i in 0 until abs) {
                    indicatorViews.removeAt(indicatorViews.size - 1).also {
                        removeView(it)
                    }
                }
            }
            else -> Unit
        }

        // Layout is requested only when views were added or removed.
        if (delta != 0) {
            requestLayout()
        }
    }

    /**
     * Replaces the whole background rather than tinting it, which resets both color and size from
     * the active state.
     */
    private fun refreshIndicator(position: Int, view: View) {
        view.background = buildDrawable(isActiveIndicator(position))
    }

    private fun refreshIndicators() {
        val count = indicatorViews.size
        for (i in 0 until count) {
            val view = indicatorViews[i]
            refreshIndicator(i, view)
        }
    }

    /**
     * Reads an attribute as a pixel size. If the attribute is absent, the resource value is
     * converted with getDimensionPixelOffset, which truncates instead of rounding.
     */
    @Px
    private fun TypedArray.resolveResource(
        @StyleableRes resId: Int,
        @DimenRes defValueId: Int
    ): Int = getDimensionPixelSize(
        resId,
        resources.getDimensionPixelOffset(defValueId)
    )

    /**
     * Reused on every layout pass, which runs on each scroll frame, so no Rect is allocated per
     * pass.
     */
    private val layoutPositionParamsBuf = Rect()

    /**
     * Nothing is placed when there are fewer than two indicators.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = indicatorViews.size
        if (childCount <= 1) return

        // Indicators fill the height between the paddings rather than using indicatorHeightPx.
        val top = paddingTop
        val bottom = height - paddingBottom

        // x starts at paddingStart and only increases, so the indicators are placed left to right.
        var startX = paddingStart
        indicatorViews.forEachIndexed { position, view ->
            layoutPositionParamsBuf.set(
                startX,
                top,
                startX + indicatorWidthPx,
                bottom
            )
            startX += layoutIndicator(
                view,
                position,
                layoutPositionParamsBuf,
                indicatorSpacingWidthPx
            )
        }
    }

    /**
     * For each axis, an EXACTLY spec is taken as given, AT_MOST caps the content size at the spec
     * size, and UNSPECIFIED uses the content size. Each result is at least the suggested minimum,
     * except under EXACTLY.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val desiredHeight: Int
        val layoutHeight = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        desiredHeight = when (layoutHeight) {
            MeasureSpec.EXACTLY -> heightSize
            MeasureSpec.AT_MOST -> min(
                max(
                    indicatorHeightPx + paddingTop + paddingBottom,
                    suggestedMinimumHeight
                ),
                heightSize
            )
            MeasureSpec.UNSPECIFIED -> max(
                indicatorHeightPx + paddingTop + paddingBottom,
                suggestedMinimumHeight
            )
            else -> heightSize
        }

        val desiredWidth: Int
        val layoutWidth = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        desiredWidth = when (layoutWidth) {
            MeasureSpec.EXACTLY -> widthSize
            // The content assumes one active indicator plus n − 1 normal ones and n − 1 gaps. For
            // 4 items with width 8, active 24, spacing 6 and no padding, this gives 8 × 3 + 24 + 6
            // × 3 = 66.
            MeasureSpec.AT_MOST -> min(
                max(
                    indicatorWidthPx * (viewPagerBridge.itemsCount - 1) + activeIndicatorWidthPx +
                        indicatorSpacingWidthPx * (viewPagerBridge.itemsCount - 1) +
                        paddingStart + paddingEnd,
                    suggestedMinimumWidth
                ),
                widthSize
            )
            MeasureSpec.UNSPECIFIED -> max(
                indicatorWidthPx * (viewPagerBridge.itemsCount - 1) + activeIndicatorWidthPx +
                    indicatorSpacingWidthPx * (viewPagerBridge.itemsCount - 1) +
                    paddingStart + paddingEnd,
                suggestedMinimumWidth
            )
            else -> widthSize
        }

        // Children are measured at most at the default size. Their final bounds are set in
        // onLayout.
        indicatorViews.forEach { view ->
            view.measure(
                MeasureSpec.makeMeasureSpec(indicatorWidthPx, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(indicatorHeightPx, MeasureSpec.AT_MOST)
            )
        }

        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * View pager listener.
     */
    private class ViewPagerBridge(
        val viewPager: ViewPager2?,
        onUpdateListener: () -> Unit,
        onPageScrolled: (Int, Float) -> Unit
    ) {

        /**
         * Captured once. If the pager later gets a new adapter, this bridge keeps observing the
         * old one.
         */
        private val adapter = viewPager?.adapter

        /**
         * Only the page index and fractional offset are forwarded. Selection triggers the count
         * sync.
         */
        private val onPageChangeCallback =
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    onPageScrolled.invoke(position, positionOffset)
                }

                override fun onPageSelected(position: Int) {
                    onUpdateListener.invoke()
                }
            }

        /**
         * Every kind of adapter change ends in the same call, which only compares counts.
         */
        private val adapterDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                onUpdateListener.invoke()
            }

            override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
                onUpdateListener.invoke()
            }

            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                onUpdateListener.invoke()
            }

            override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
                onUpdateListener.invoke()
            }

            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
                onUpdateListener.invoke()
            }
        }

        /**
         * Construction registers both listeners, so a bridge that is replaced needs destroy to
         * detach them.
         */
        init {
            viewPager?.registerOnPageChangeCallback(onPageChangeCallback)
            adapter?.registerAdapterDataObserver(adapterDataObserver)
        }

        fun destroy() {
            viewPager?.unregisterOnPageChangeCallback(onPageChangeCallback)
            adapter?.unregisterAdapterDataObserver(adapterDataObserver)
        }

        /**
         * 0 when no pager is attached.
         */
        val currentItem: Int
            get() = viewPager?.currentItem ?: 0

        /**
         * 0 when there is no pager or adapter, which leaves the view with no indicators.
         */
        val itemsCount: Int
            get() = adapter?.itemCount ?: 0
    }
}
