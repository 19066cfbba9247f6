/*
 * Shows a tray that switches between a collapsed row of item views and an expanded horizontally
 * scrolling list, with item views that animate between the two. setTrayItems assigns each item to
 * a slot: up to the three fixed collapsed views, or a hidden proxy view in
 * invisibleItemsContainer. setTrayState then animates those slots to their list positions or back
 * to the row. On round screens the list is bent along a circular arc and fades toward the edges.
 * Taps and outside touches reach callers as Rx streams.
 */
package ru.melrano.sdakit.tray.presentation

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.content.res.AppCompatResources
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsApi
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsApi
import ru.melrano.sdakit.core.graphics.domain.ImageLoaderWithValidation
import ru.melrano.sdakit.core.utils.findActivity
import ru.melrano.sdakit.tray.R.dimen as DimenIds
import ru.melrano.sdakit.tray.R.dimen as TrayDimenIds
import ru.melrano.sdakit.tray.R.drawable as DrawableIds
import ru.melrano.sdakit.tray.R.styleable as TrayStyleable
import ru.melrano.sdakit.tray.analytics.onTrayShow
import ru.melrano.sdakit.tray.config.TrayFeatureFlag
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.databinding.ViewTrayBinding as TrayViewBinding
import ru.melrano.sdakit.tray.databinding.ViewTrayItemBinding as TrayItemViewBinding
import ru.melrano.sdakit.tray.di.TrayApi
import ru.melrano.sdakit.tray.ui.TrayState
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * View for the tray with items.
 */
internal class TrayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    private companion object {
        /**
         * Taken from a new ValueAnimator, so it is the platform's default animator duration.
         */
        private val ANIMATION_DURATION = ValueAnimator().duration
        private val INTERPOLATOR = AccelerateDecelerateInterpolator()
    }

    /**
     * Lazy, so the API is first looked up when an event is logged on attach.
     */
    private val analytics: Analytics by lazy {
        ApiHelpers.getApi(CoreAnalyticsApi::class.java).analytics
    }

    private val imageLoaderWithValidation: ImageLoaderWithValidation by lazy {
        ApiHelpers.getApi(CoreGraphicsApi::class.java).imageLoaderWithValidation
    }

    /**
     * Also lazy, but it is first read inside init, so it is resolved during construction.
     */
    private val featureFlag: TrayFeatureFlag by lazy {
        ApiHelpers.getApi(TrayApi::class.java).trayFeatureFlag
    }

    private val placeholder = AppCompatResources.getDrawable(context, DrawableIds.trayItemPlaceholder)
    private var outsideTouchDetector: OutsideTouchDetector? = null
    private val itemSize = resources.getDimensionPixelSize(DimenIds.trayItemSize)
    private val outsideTouchSubject = PublishSubject.create<Unit>()
    private val trayButtonSubject = PublishSubject.create<Unit>()
    private val trayItemSubject = PublishSubject.create<TrayItem>()
    private var state = TrayState.HIDDEN
    /**
     * Slots in the order of the last setTrayItems call; the animations and the scroll listener
     * read it.
     */
    private val items = mutableListOf<TrayItemSlot>()

    /**
     * Published as plain Observables so that callers can subscribe but cannot emit.
     */
    val observeOutsideTrayTouched: Observable<Unit> = outsideTouchSubject
    val observeTrayButtonClicked: Observable<Unit> = trayButtonSubject
    val observeTrayItemClicked: Observable<TrayItem> = trayItemSubject

    private val binding: TrayViewBinding
    private val startMargin: Int
    private val collapsedItems: List<TrayItemViewBinding>
    private val listEndOffset: Int
    private val itemSpacing: Int
    /**
     * Height of the list in pixels; with listBottomPadding and itemSize it yields verticalOffset.
     */
    private val listHeight: Int
    private val listBottomPadding: Int
    /**
     * How far a slot must be lifted from the collapsed row to reach the list row: listHeight +
     * listBottomPadding - itemSize.
     */
    private val verticalOffset: Int
    /**
     * Horizontal distance between the starts of neighbouring list items.
     */
    private val itemStep: Int
    private val offsetCalculator: OffsetCalculator
    private val scaleCalculator: ScaleCalculator

    init {
        // Passing this as the parent attaches the inflated layout to this view.
        binding = TrayViewBinding.inflate(LayoutInflater.from(context), this)

        val typedArray = context.obtainStyledAttributes(
            attrs, TrayStyleable.Tray, defStyleAttr, defStyleRes
        )
        startMargin = typedArray.getDimensionPixelSize(
            TrayStyleable.Tray_menuStartMargin, resources.getDimensionPixelSize(DimenIds.trayStartMargin)
        )
        // The styled attributes are read once, so the array is recycled right away.
        typedArray.recycle()

        // Holds the three fixed collapsed views in order; setTrayItems can place at most this many
        // collapsed slots.
        collapsedItems = listOf(
            binding.firstCollapsedItem.apply {
                trayItemView.foreground = null
            },
            binding.secondCollapsedItem.apply {
                // The second and third views get different overlay colours; the first has none.
                trayItemView.foreground = ColorDrawable(0xB3040C1A.toInt())
                trayItemSecondaryIconBadge.foreground = ColorDrawable(0xB3040C1A.toInt())
                trayItemBadge.foreground = ColorDrawable(0xB3040C1A.toInt())
            },
            binding.thirdCollapsedItem.apply {
                trayItemView.foreground = ColorDrawable(0xD9040C1A.toInt())
                trayItemSecondaryIconBadge.foreground = ColorDrawable(0xD9040C1A.toInt())
                trayItemBadge.foreground = ColorDrawable(0xD9040C1A.toInt())
            }
        )

        binding.visibleItemsContainer.apply {
            setOnClickListener { trayButtonSubject.onNext(Unit) }
            (layoutParams as ConstraintLayout.LayoutParams).setMargins(startMargin, 0, 0, 0)
        }

        binding.collapseButton.apply {
            setOnClickListener { trayButtonSubject.onNext(Unit) }
            (layoutParams as ConstraintLayout.LayoutParams).setMargins(startMargin, 0, 0, 0)
        }

        val isRound = featureFlag.isRound
        // Full display width in pixels, used for every round-screen measurement.
        val windowWidth = getContext().resources.displayMetrics.widthPixels

        itemSpacing = if (isRound) {
            // Fits six item steps into the screen width, e.g. width 600 and itemSize 60 give
            // spacing 40 and itemStep 100.
            windowWidth / 6 - itemSize
        } else {
            resources.getDimensionPixelSize(DimenIds.trayItemSpacing)
        }

        listEndOffset = if (isRound) {
            // On round screens the first item starts half an item plus one spacing from the edge.
            itemSize / 2 + itemSpacing
        } else {
            startMargin
        }

        listHeight = if (isRound) {
            resources.getDimensionPixelSize(TrayDimenIds.roundListHeight)
        } else {
            resources.getDimensionPixelSize(TrayDimenIds.listHeight)
        }

        listBottomPadding = if (isRound) {
            resources.getDimensionPixelSize(TrayDimenIds.roundListBottomPadding)
        } else {
            resources.getDimensionPixelSize(TrayDimenIds.listBottomPadding)
        }

        verticalOffset = listHeight + listBottomPadding - itemSize
        itemStep = itemSize + itemSpacing

        offsetCalculator = when { // Circular tray
            isRound -> {
                val x = windowWidth / 2
                val s = listHeight - itemSize
                // Radius of a circle whose arc drops s pixels across half the width: (4s² + W²) /
                // (8s). With W = 600 and s = 50 this is (10000 + 360000) / 400 = 925 in integer
                // division.
                val r = (s * 4 * s + windowWidth * windowWidth) / (s * 8)
                CircularOffsetCalculator(x, r)
            }
            else -> ZeroOffsetCalculator
        }

        // Round screens fade items near the edges; other screens keep full opacity.
        scaleCalculator = when {
            isRound -> RoundScaleCalculator(widthPx = windowWidth.toFloat())
            else -> UnitScaleCalculator
        }

        binding.itemsListView.apply {
            // The layout manager and the decoration use the same calculators as the proxy slots,
            // so list items and proxies share one curve and one fade.
            layoutManager = TrayLayoutManager(context, offsetCalculator::calculate)
            adapter = TrayAdapter(trayItemSubject::onNext)
            addItemDecoration(
                TrayItemDecoration(
                    itemSpacing,
                    listEndOffset,
                    scaleCalculator::calculate
                )
            )
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                height = listHeight
                setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    listBottomPadding
                )
            }
            // Keeps the proxy slots moving with the list while it scrolls, so a later collapse
            // starts from where items are on screen.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The list is visible only after an expand ends, so scrolls during an
                    // animation or while collapsed are ignored.
                    if (binding.itemsListView.visibility != View.VISIBLE) {
                        return
                    }
                    items.forEach { item ->
                        val view = item.binding.root
                        // Subtracting dx moves a slot left when the list scrolls right; its y and
                        // alpha are then taken from the new x.
                        view.translationX -= dx
                        view.translationY = computeTranslationY(item, view.translationX)
                        view.alpha = computeScale(item, view.translationX)
                    }
                }
            })
        }

        // Turned off so that translated slots are still drawn when they move outside this view's
        // bounds.
        clipChildren = false
        clipToPadding = false
    }

    /**
     * Set tray items
     */
    fun setTrayItems(trayItems: List<TrayItem>) {
        // The layout manager state is saved before the adapter update and restored after it, so
        // the scroll position survives the update.
        val listState = binding.itemsListView.layoutManager?.onSaveInstanceState()
        (binding.itemsListView.adapter as TrayAdapter).update(trayItems)
        binding.itemsListView.layoutManager?.onRestoreInstanceState(listState)

        val layoutInflater = LayoutInflater.from(context)

        items.clear()

        // position counts every item, collapsed or not, so list order decides each slot's target
        // x.
        var position = 0
        var collapsedIndex = 0
        var itemIndex = 0
        trayItems
            .forEach { item ->
                val itemSlot = if (item.showCollapsed && collapsedIndex < collapsedItems.size) {
                    TrayItemSlot(
                        binding = collapsedItems[collapsedIndex++],
                        position = position++,
                        collapsed = true
                    )
                } else {
                    val itemsContainer = binding.invisibleItemsContainer
                    // Children of the proxy container are reused by index; when there are none
                    // left, a new one is inflated and attached.
                    val itemView = itemsContainer.getChildAt(itemIndex++)
                    val binding = itemView?.let(TrayItemViewBinding::bind) ?: TrayItemViewBinding.inflate(
                        layoutInflater,
                        itemsContainer,
                        true
                    )
                    // A proxy stays hidden until an animation's start action shows it.
                    binding.root.visibility = View.GONE
                    TrayItemSlot(
                        binding = binding,
                        position = position++,
                        collapsed = false
                    )
                }

                items.add(itemSlot)

                TrayItemBinder.bind(
                    itemView = itemSlot.binding,
                    trayItem = item,
                    imageLoader = imageLoaderWithValidation,
                    placeholder = placeholder
                )
            }

        // Only the collapsed views that were filled are shown, and only while the tray is
        // collapsed; the others are hidden.
        collapsedItems.forEachIndexed { index, collapsedItem ->
            collapsedItem.root.visibility =
                if (index < collapsedIndex && state == TrayState.COLLAPSED) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }
    }

    /**
     * Set tray state
     */
    fun setTrayState(newState: TrayState) {
        // Visibility is applied on every call, even when the state is the same.
        visibility = if (newState == TrayState.HIDDEN) {
            GONE
        } else {
            VISIBLE
        }

        // Animations run only on a real change. state is assigned after they are set up, so
        // getAnimationDuration still sees the old state: leaving HIDDEN animates with duration 0.
        if (state != newState) {
            when (newState) {
                TrayState.EXPANDED -> animateExpand()
                // A change to HIDDEN starts no animation; it only hides this view and records the
                // state.
                TrayState.COLLAPSED -> animateCollapse()
                else -> {}
            }
            state = newState
        }
    }

    private fun animateCollapse() {
        // Every slot slides back to translation 0. Collapsed slots become fully opaque; the others
        // fade and shrink to half size and are hidden at the end.
        items.forEach { item ->
            with(item.binding.root.animate()) {
                cancel()
                interpolator = INTERPOLATOR
                duration = getAnimationDuration()
                translationX(0f)
                translationY(0f)
                if (item.collapsed) {
                    alpha(1f)
                } else {
                    alpha(0f)
                    scaleX(0.5f)
                    scaleY(0.5f)
                }
                withStartAction {
                    item.binding.root.visibility = View.VISIBLE
                }
                withEndAction {
                    item.binding.root.visibility = if (item.collapsed) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                start()
            }
            if (item.collapsed) {
                // Brings back the inner views of collapsed slots to 255, the level that
                // animateExpand takes them from.
                TrayItemBinder.animateAlpha(item.binding.trayItemView, 255, getAnimationDuration())
                TrayItemBinder.animateAlpha(
                    item.binding.trayItemSecondaryIconBadge,
                    255,
                    getAnimationDuration()
                )
                TrayItemBinder.animateAlpha(
                    item.binding.trayItemBadge,
                    255,
                    getAnimationDuration()
                )
            }
        }
        with(binding.collapseButton.animate()) {
            cancel()
            interpolator = INTERPOLATOR
            duration = getAnimationDuration()
            alpha(0f)
            withStartAction {
                // The real list is hidden at the start and reset to position 0, so the next expand
                // matches computeTranslationX, which ignores scrolling.
                binding.itemsListView.visibility = View.INVISIBLE
                binding.itemsListView.scrollToPosition(0)
            }
            withEndAction {
                binding.collapseButton.visibility = View.GONE
            }
            start()
        }
    }

    private fun animateExpand() {
        // Each slot flies to its list position with the curve offset and edge fade. Once it
        // arrives it is hidden, because the list it imitates appears at the same time.
        items.forEach { item ->
            val translationX = computeTranslationX(item)
            val translationY = computeTranslationY(item, translationX)
            val scale = computeScale(item, translationX)

            with(item.binding.root.animate()) {
                cancel()
                interpolator = INTERPOLATOR
                duration = getAnimationDuration()
                translationX(translationX)
                translationY(translationY)
                alpha(scale)
                scaleX(1f)
                scaleY(1f)
                withStartAction {
                    item.binding.root.visibility = View.VISIBLE
                }
                withEndAction {
                    item.binding.root.visibility = View.GONE
                }
                start()
            }
            if (item.collapsed) {
                // Takes the inner views of collapsed slots to 0 while they move.
                TrayItemBinder.animateAlpha(item.binding.trayItemView, 0, getAnimationDuration())
                TrayItemBinder.animateAlpha(
                    item.binding.trayItemSecondaryIconBadge,
                    0,
                    getAnimationDuration()
                )
                TrayItemBinder.animateAlpha(
                    item.binding.trayItemBadge,
                    0,
                    getAnimationDuration()
                )
            }
        }
        with(binding.collapseButton.animate()) {
            cancel()
            interpolator = INTERPOLATOR
            duration = getAnimationDuration()
            alpha(1f)
            withStartAction {
                binding.collapseButton.visibility = View.VISIBLE
            }
            withEndAction {
                // The collapse button animation has the same duration, so the list is shown when
                // the slots land.
                binding.itemsListView.visibility = View.VISIBLE
            }
            start()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Without an Activity context, no show event is logged and no outside-touch detection is
        // set up.
        context.findActivity()?.let { activity ->
            analytics.onTrayShow()
            outsideTouchDetector = OutsideTouchDetector(activity)
            setupOutsideTouch()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The detector is released and dropped on detach; a later attach creates a new one.
        outsideTouchDetector?.release()
        outsideTouchDetector = null
    }

    private fun setupOutsideTouch() {
        // The list and the collapse button are passed as the watched views; each callback from the
        // detector becomes an emission on outsideTouchSubject.
        outsideTouchDetector?.observe(
            arrayOf<View>(
                binding.itemsListView,
                binding.collapseButton
            )
        ) { outsideTouchSubject.onNext(Unit) }
    }

    /**
     * A hidden tray animates in zero time, so its state changes apply at once.
     */
    private fun getAnimationDuration() = if (state == TrayState.HIDDEN) {
        0L
    } else {
        ANIMATION_DURATION
    }

    /**
     * Evaluates the scale curve at the slot's horizontal centre (start margins + offset + half an
     * item); callers use the result as alpha.
     */
    private fun computeScale(item: TrayItemSlot, offset: Float): Float {
        val marginStart = startMargin + item.binding.root.marginStart
        return scaleCalculator.calculate(marginStart + offset + itemSize / 2)
    }

    /**
     * Target x relative to the collapsed row. For example, listEndOffset 70, container margin 16,
     * item margin 0, itemStep 100 and position 2 give 70 - 16 + 200 = 254.
     */
    private fun computeTranslationX(item: TrayItemSlot): Float {
        val containerMargin = binding.visibleItemsContainer.marginStart
        val itemMargin = item.binding.root.marginStart
        val totalOffset = containerMargin + itemMargin
        val positionOffset = itemStep * item.position
        return (listEndOffset - totalOffset + positionOffset).toFloat()
    }

    /**
     * On screens that are not round, this is always -verticalOffset, because ZeroOffsetCalculator
     * returns 0.
     */
    private fun computeTranslationY(item: TrayItemSlot, offset: Float): Float {
        val marginStart = startMargin + item.binding.root.marginStart
        // On round screens, a slot scrolled fully past the left edge (offset at or below
        // -(itemSize + margin)) gets no lift at all.
        return if (!featureFlag.isRound || offset > -(itemSize + marginStart)) {
            // The arc depth at the slot's centre is measured down from the lifted row.
            offsetCalculator.calculate(marginStart + offset + itemSize / 2) - verticalOffset
        } else {
            0f
        }
    }

    /**
     * Links a bound view to its index in the list and to whether it is one of the fixed collapsed
     * views.
     */
    private class TrayItemSlot(
        val binding: TrayItemViewBinding,
        val position: Int,
        val collapsed: Boolean
    )

    /**
     * Maps a horizontal centre position to a vertical offset in pixels.
     */
    private fun interface OffsetCalculator {

        fun calculate(position: Float): Float
    }

    private object ZeroOffsetCalculator : OffsetCalculator {

        override fun calculate(position: Float) = 0f
    }

    /**
     * Gives how far a circle of the given radius, with its top at centerX, lies below that top at
     * a position.
     */
    private class CircularOffsetCalculator(
        private val centerX: Int,
        private val radius: Int
    ) : OffsetCalculator {

        override fun calculate(position: Float): Float {
            // x is the horizontal distance from the centre; abs keeps the root defined when x is
            // larger than radius.
            val x = abs(centerX - position)
            val y = sqrt((abs(radius * radius - x * x)))
            // For example, radius 100 and a distance of 60 give y = 80, so the result is 20.
            return abs(radius - y)
        }
    }

    /**
     * Maps a horizontal centre position to a factor; TrayView uses it as alpha.
     */
    private fun interface ScaleCalculator {

        fun calculate(position: Float): Float
    }

    private object UnitScaleCalculator : ScaleCalculator {

        override fun calculate(position: Float) = 1f
    }

    /**
     * Scales linearly from 0.3 to 1 across the outer sixths of the width and stays at 1 in the
     * middle.
     */
    private class RoundScaleCalculator(widthPx: Float) : ScaleCalculator {

        private val edgeWidth = widthPx / 6f
        /**
         * mapOf keeps insertion order, so at a shared boundary the earlier range wins. For width
         * 600, position 100 matches 0..100 first and gives 1.
         */
        private val scaleMap = mapOf(
            0f..edgeWidth to 0.3f..1f,
            edgeWidth..(widthPx - edgeWidth) to 1f..1f,
            (widthPx - edgeWidth)..widthPx to 1f..0.3f
        )

        override fun calculate(position: Float): Float {
            val entry = scaleMap.entries.firstOrNull { it.key.contains(position) }
            return if (entry == null) {
                // Positions below 0 or above the width get the minimum 0.3.
                0.3f
            } else {
                val positionRange = entry.key
                val scaleRange = entry.value
                // Linear interpolation inside the matched range. For width 600, position 50 gives
                // 0.3 + 0.5 × 0.7 = 0.65, and position 575 gives 1 - 0.75 × 0.7 = 0.475.
                val progress = (position - positionRange.start) /
                        (positionRange.endInclusive - positionRange.start)
                progress * (scaleRange.endInclusive - scaleRange.start) + scaleRange.start
            }
        }
    }
}
