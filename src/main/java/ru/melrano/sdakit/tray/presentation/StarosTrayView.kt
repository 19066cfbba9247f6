/*
 * Shows a tray of items in one of three states: hidden, collapsed to up to three stacked item
 * views with color overlays, or expanded into a horizontal RecyclerView. setTrayItems throttles
 * incoming lists. bindTrayItems then splits each list between the fixed collapsed views and a
 * growing pool of expanded views, recording each view's slot in collapsedIndexMap and
 * expandedIndexMap. setTrayState drives the transitions: expanding animates those views to offsets
 * derived from the maps, then reveals the list and hides them, while collapsing slides the
 * collapsed views back and hides the list. List focus changes are published and also place the
 * title label over the focused item, but only while focusEnabled is set, which happens after an
 * expanded layout completes.
 */
package ru.melrano.sdakit.tray.presentation

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Property
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import designres.DimenIds
import designres.DrawableIds
import imageapi.ImageApi
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import imageloader.ImageLoader
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.ui.TrayState
import trayadapter.TrayAdapter
import trayadapter.TrayItemBinder
import traybinding.TrayBinding
import traybinding.TrayItemBinding
import traydecoration.TrayItemDecoration
import trayres.TrayDefaults
import trayres.TrayDimenIds
import trayres.TrayStyleable
import kotlin.math.abs

/**
 * View that displays three collapsed item views or a list of item views
 */
internal class StarosTrayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The image loader is fetched from the ImageApi only on first use, through
     * imageLoaderWithValidation during binding.
     */
    private val imageLoaderHolder: Lazy<ImageLoader> = lazy {
        ApiHelpers.getApi(ImageApi::class.java).imageLoaderWithValidation()
    }

    private val itemSize = resources.getDimensionPixelSize(DimenIds.trayItemSize)
    private val collapsedStep = resources.getDimensionPixelSize(DimenIds.trayCollapsedItemStep)
    private val itemSpacing = resources.getDimensionPixelSize(DimenIds.trayItemSpacing)
    /**
     * Horizontal advance per item is its size plus the spacing; for example, 48 px items with 8 px
     * spacing give 56.
     */
    private val itemStep = itemSize.toFloat() + itemSpacing
    /**
     * Number of collapsed views filled by the last bind, at most collapsedViews.size (3).
     */
    private var collapsedCount = 0
    private var appTitleVisible = false
    /**
     * Time of the last applied submission, read by setTrayItems to decide whether to delay.
     */
    private var lastItemsTime = 0L
    /**
     * Held so that a newer setTrayItems call can cancel a submission that is still waiting.
     */
    private var pendingItemsSubmit: Runnable? = null
    /**
     * Gates onFocusChanged. It is set only when an expanded layout completes, and cleared when the
     * list is animated in or hidden.
     */
    private var focusEnabled = false
    /**
     * One-shot flag: set by setTrayState(EXPANDED) and cleared in onLayoutCompleted once the list
     * has a first child, so focus is taken once per expansion.
     */
    private var expanded = false
    private val placeholderDrawable =
        o.a.b(context, DrawableIds.trayItemPlaceholder)

    /**
     * The subjects are exposed below only as Observables, so callers can subscribe but cannot
     * emit.
     */
    private val buttonClickSubject: PublishSubject<Unit> = PublishSubject.create()
    private val itemClickSubject: PublishSubject<TrayItem> = PublishSubject.create()
    private val focusChangedSubject: PublishSubject<Boolean> = PublishSubject.create()
    private val scrollSubject: PublishSubject<Unit> = PublishSubject.create()

    val observeTrayButtonClicked: Observable<Unit> = buttonClickSubject
    val observeTrayItemClicked: Observable<TrayItem> = itemClickSubject
    val observeTrayItemFocusChanged: Observable<Boolean> = focusChangedSubject
    val observeTrayScrolled: Observable<Unit> = scrollSubject

    private val expandedViews: MutableList<TrayItemBinding> = mutableListOf()
    /**
     * Maps each collapsed slot to an item position used by animateItemsExpanded; see bindTrayItems
     * for the formula.
     */
    private val collapsedIndexMap: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Maps each expanded view's slot to the item index minus the collapsed view count, and is read
     * by animateItemsIn.
     */
    private val expandedIndexMap: MutableMap<Int, Int> = mutableMapOf()
    /**
     * Starts as HIDDEN; bindTrayItems shows the collapsed views immediately only when this is
     * COLLAPSED.
     */
    private var state: TrayState = TrayState.HIDDEN

    private val binding = TrayBinding.inflate(LayoutInflater.from(context), this)
    private val maxWidth: Int
    private val marginEnd: Int

    private val itemDecoration: TrayItemDecoration
    private val maxCollapsedCount: Int
    private val collapsedViews: List<TrayItemBinding>
    /**
     * Extra leftward shift applied to the title when its text would pass maxWidth.
     */
    private val overlapOffset = resources.getDimension(TrayDimenIds.titleEndOffset)

    init {

        val a =
            context.obtainStyledAttributes(attrs, TrayStyleable.StarosTrayView, defStyleAttr, defStyleRes)
        // The attribute value wins; otherwise the design dimension is used.
        maxWidth = a.getDimensionPixelSize(
            TrayStyleable.StarosTrayView_trayMaxWidth,
            resources.getDimensionPixelSize(DimenIds.trayMaxWidth)
        )
        marginEnd = a.getDimensionPixelSize(TrayStyleable.StarosTrayView_trayMarginEnd, 0)
        // The typed array must be recycled once its values are read.
        a.recycle()

        itemDecoration = TrayItemDecoration(itemSpacing)
        // How many item steps fit in maxWidth, truncated; for example, 300 / 56 gives 5. It clamps
        // the offsets used when expanding.
        this.maxCollapsedCount = (maxWidth / itemStep).toInt()
        binding.rvTrayItems.setLayoutManager(object :
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)
                // Collapsed and hidden layouts never move focus.
                if (!expanded) {
                    return
                }
                // Focus the first item once the expanded list has been laid out
                focusEnabled = true
                binding.rvTrayItems.getChildAt(0)?.also {
                    // Cleared before focus is requested, so later layout passes of the same
                    // expansion leave focus alone.
                    expanded = false
                    requestItemFocus(0)
                    // Publishes the focus state and places the title using the adapter's first
                    // item.
                    onFocusChanged(it, trayAdapter.findItem(0))
                }
            }
        })

        // Item clicks go to itemClickSubject, and item focus changes go to onFocusChanged.
        binding.rvTrayItems.adapter = TrayAdapter(
            { itemClickSubject.onNext(it) }, { v, i -> onFocusChanged(v, i) },
            TrayDefaults.trayItemResource
        )
        binding.rvTrayItems.addItemDecoration(itemDecoration)

        // Order matters: index 0 is the front view with no overlay, while later views get color
        // overlays whose alpha the expand and collapse animations drive.
        collapsedViews = listOf(
            binding.firstCollapsedItem.apply {
                itemOverlay.foreground = null
                // Collapsed views never take focus; focus lives only in the list.
                itemCard.isFocusable = false
            },
            binding.secondCollapsedItem.apply {
                itemOverlay.foreground = ColorDrawable(0xB3040C1A.toInt())
                itemCard.isFocusable = false
            },
            binding.thirdCollapsedItem.apply {
                itemOverlay.foreground = ColorDrawable(0xD9040C1A.toInt())
                itemCard.isFocusable = false
            }
        )
        binding.trayButton.setOnClickListener { onButtonClicked(it) }

        val layoutParams =
            (binding.trayButton.layoutParams ?: throw NullPointerException(
                "null cannot be cast to " +
                        "non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams"
            )) as ConstraintLayout.LayoutParams
        // The button's end margin takes trayMarginEnd, which is also used for the decoration end
        // offset and the expanded offsets.
        layoutParams.marginEnd = marginEnd

        // Children are translated outside this view's bounds during the animations, so clipping is
        // turned off.
        setClipChildren(false)
        setClipToPadding(false)
        isFocusable = false

        binding.rvTrayItems.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // Every horizontal scroll is republished without its delta.
                scrollSubject.onNext(Unit)
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // When scrolling stops, the title is placed again over the focused child, and the
                // null item keeps the current text. While scrolling, the title is hidden because
                // it does not follow the item.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.focusedChild?.also {
                        onFocusChanged(it, null)
                    }
                } else {
                    binding.tvTitle.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Resets scroll and focus, then after a 200 ms delay animates alpha to 1. The end action swaps
     * in the list.
     */
    private fun animateListIn() {
        focusEnabled = false
        binding.rvTrayItems.also {
            it.layoutManager?.scrollToPosition(0)
            it.clearFocus()
            it.animate().also { animator ->
                animator.cancel()
                animator
                    .alpha(1f)
                    .setStartDelay(200)
                    .withEndAction { onListAnimationEnd() }
                    .start()
            }
        }
    }

    /**
     * Once visible, the list replaces the animated item views.
     */
    private fun onListAnimationEnd() {
        binding.rvTrayItems.visibility = View.VISIBLE
        hideCollapsedViews()
        hideExpandedViews()
    }

    /**
     * The collapsed views slide back, while the expanded pool and the list are hidden at once.
     */
    private fun applyCollapsedLayout() {
        animateCollapsedItems()
        hideExpandedViews()
        hideRecycler()
    }

    /**
     * The list stays GONE during the item animations; the end action of animateListIn shows it.
     */
    private fun applyExpandedLayout() {
        binding.rvTrayItems.visibility = GONE
        animateItemsExpanded()
        animateItemsIn()
        animateListIn()
    }

    private fun hideCollapsedViews() {
        collapsedViews.forEach {
            it.root.visibility = GONE
        }
    }

    private fun hideExpandedViews() {
        expandedViews.forEach {
            it.root.also { v ->
                v.animate().cancel()
                v.visibility = GONE
            }
        }
    }

    /**
     * Also disables focus handling, so later focus callbacks are ignored until the next expansion.
     */
    private fun hideRecycler() {
        focusEnabled = false
        binding.rvTrayItems.also {
            it.animate().cancel()
            it.scrollToPosition(0)
            it.clearFocus()
            it.visibility = GONE
        }
    }

    private fun onButtonClicked(view: View) {
        buttonClickSubject.onNext(Unit)
    }

    /**
     * Emits the focus state first. Only for a focused view with the app title enabled does it set
     * the label and center it over the view.
     */
    private fun onFocusChanged(view: View, item: TrayItem?) {
        if (!focusEnabled) {
            return
        }
        val hasFocus = view.hasFocus()
        focusChangedSubject.onNext(hasFocus)

        if (!hasFocus || !appTitleVisible) {
            return
        }
        if (item != null) {
            updateLabel(view, item.label)
        }

        val loc = IntArray(2)
        view.getLocationInWindow(loc)
        binding.tvTitle.visibility = View.VISIBLE
        // Left edge of a band maxWidth wide that ends at this view's right edge.
        val threeHundredRightEdge = x + width - getMaxWidth()
        if (binding.rvTrayItems.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            // Centers the label over the item; for example, a 200 px title over a 48 px item gives
            // 76.
            val labelOffset = binding.tvTitle.width / 2 - view.width / 2
            val leftEdge = loc[0] - threeHundredRightEdge - labelOffset
            val textWidth: Float = binding.tvTitle.paint.measureText(binding.tvTitle.text.toString())
            // Shift the label left if its text would overflow the tray's right edge
            val textLeftEdge: Float = leftEdge + abs(binding.tvTitle.width / 2 - textWidth / 2)
            val textRightEdge: Float = textLeftEdge + textWidth
            // Example: with leftEdge 200, a 200 px title and 120 px of text, the text spans 240 to
            // 360. With maxWidth 300 the title moves to 140 minus overlapOffset.
            binding.tvTitle.x = if (textRightEdge > maxWidth) {
                leftEdge - (textRightEdge - maxWidth) - overlapOffset
            } else leftEdge
        } else {
            // Positions taken mid-scroll would be stale, so the label stays hidden until the idle
            // callback places it.
            binding.tvTitle.visibility = View.INVISIBLE
        }
    }

    /**
     * A blank label falls back to the adapter item at the view's child index in the list.
     */
    private fun updateLabel(view: View, label: String?) {
        if (label == null || label.isBlank()) {
            val position = binding.rvTrayItems.indexOfChild(view)
            binding.tvTitle.text = trayAdapter.findItem(position)?.label.orEmpty()
        } else {
            binding.tvTitle.text = label
        }
    }

    /**
     * The timestamp is taken after binding, so the throttle window starts when the items are
     * applied.
     */
    private fun submitTrayItems(trayItems: List<TrayItem>) {
        bindTrayItems(trayItems)
        lastItemsTime = System.currentTimeMillis()
    }

    private fun bindTrayItems(trayItems: List<TrayItem>) {
        // The adapter gets the full list; the loop below fills only the animated item views.
        trayAdapter.submitItems(trayItems)
        val inflater = LayoutInflater.from(context)
        collapsedCount = 0
        var expandedCount = 0
        collapsedIndexMap.clear()
        expandedIndexMap.clear()
        // The end offset is used only for a single item, so that item lines up with the button
        // margin.
        itemDecoration.setEndOffset(if (trayItems.size == 1) marginEnd else 0)
        for ((i, item) in trayItems.withIndex()) {
            // Items flagged showCollapsed fill the three collapsed views in order. Every other
            // item, including showCollapsed items beyond three, goes to the expanded pool.
            if (item.showCollapsed && collapsedCount < collapsedViews.size) {
                // Example: with 5 items and the first collapsed at i = 0, the value is 5 - 3 + 0 =
                // 2; with 2 items, i = 1 gives 2 - 2 + 1 = 1.
                collapsedIndexMap[collapsedCount] = trayItems.size -
                        collapsedViews.size.coerceAtMost(trayItems.size) + i
                val binding = collapsedViews[collapsedCount]
                TrayItemBinder.bind(
                    binding,
                    item,
                    imageLoaderWithValidation,
                    placeholderDrawable
                )
                binding.itemCard.isFocusable = false
                // The view is shown only if the tray is already collapsed; otherwise it stays
                // INVISIBLE until the next state change.
                binding.root.visibility =
                    if (state == TrayState.COLLAPSED) View.VISIBLE else View.INVISIBLE
                collapsedCount++
            } else {
                // The key is the expanded slot and the value is i minus 3; for example, the item
                // at i = 4 stores 1.
                expandedIndexMap[expandedCount++] = i - collapsedViews.size
                // Expanded views are reused by slot. A new one is inflated, hidden, made
                // non-focusable and added to the container only when the pool is too small.
                val exViewBinding = expandedViews.getOrNull(expandedCount - 1)
                    ?: TrayItemBinding.inflate(inflater, binding.expandedItemsContainer, false).apply {
                        root.visibility = GONE
                        itemCard.isFocusable = false
                        ivIcon.scaleType = ImageView.ScaleType.CENTER_CROP
                        expandedViews.add(this)
                        binding.expandedItemsContainer.addView(root)
                    }
                TrayItemBinder.bind(
                    exViewBinding,
                    item,
                    imageLoaderWithValidation,
                    placeholderDrawable
                )
            }
        }
        // Collapsed views that this list leaves unfilled are hidden.
        collapsedViews.drop(collapsedCount).forEach {
            it.root.visibility = GONE
        }
    }

    private val imageLoaderWithValidation: ImageLoader
        get() = imageLoaderHolder.value

    private val trayAdapter: TrayAdapter
        get() = (binding.rvTrayItems.adapter
            ?: throw NullPointerException(
                "null cannot be cast to " +
                        "non-null type ru.melrano.sdakit.tray.presentation.TrayAdapter"
            )) as TrayAdapter

    /**
     * Each used collapsed view starts shifted left by the list's scroll offset and slides to rest
     * over 300 ms, while its overlay returns to full alpha.
     */
    private fun animateCollapsedItems() {
        val recyclerScrollX = binding.rvTrayItems.computeHorizontalScrollOffset()
        collapsedViews.forEachIndexed { i, vb ->
            if (i < collapsedCount) {
                vb.root.apply {
                    translationX = recyclerScrollX * -1f
                    visibility = View.VISIBLE
                    animate().also {
                        it.cancel()
                        it
                            .setInterpolator(interpolator)
                            .setDuration(300)
                            .translationX(0f)
                            .translationY(0f)
                            .start()
                    }
                }
                if (vb.itemOverlay.foreground != null) {
                    ObjectAnimator.ofInt(
                        vb.itemOverlay.foreground, ALPHA_PROPERTY, 0xff.toInt()
                    ).start()
                }
            } else {
                vb.root.visibility = GONE
            }
        }
    }

    private fun animateItemsExpanded() {
        // Item position of the last collapsed view; with no collapsed views the key -1 is missing,
        // so 0 is used.
        val idx = collapsedIndexMap[collapsedCount - 1] ?: 0
        val lastCollapsedIdx = maxCollapsedCount
        val marginEnd = if (collapsedCount == 1) 0 else marginEnd
        // Positions at or beyond maxCollapsedCount are clamped to that count's width minus a
        // quarter of an item.
        val baseOffset = if (idx >= lastCollapsedIdx) {
            lastCollapsedIdx * itemStep - (itemSize / 4)
        } else idx.toFloat() * itemStep
        val stepSize = itemStep - collapsedStep
        // Example: with itemStep 56, collapsedStep 12, marginEnd 16, three collapsed views and idx
        // 2, base is 112 and topOffset is 112 - 24 - 16 = 72. With stepSize 44 the views move by
        // -72, -28 and +16.
        val topOffset = (baseOffset - (collapsedCount - 1) * collapsedStep) - marginEnd
        collapsedViews.forEachIndexed { i, vb ->
            if (i < collapsedCount) {
                val offset = topOffset - i * stepSize
                vb.root.animate().also {
                    it.cancel()
                    it
                        .setInterpolator(interpolator)
                        .setDuration(300)
                        .translationX(offset * -1)
                        .start()
                }
                if (vb.itemOverlay.foreground != null) {
                    // Overlays fade out so the collapsed views look like plain items once spread.
                    ObjectAnimator.ofInt(vb.itemOverlay.foreground, ALPHA_PROPERTY, 0)
                        .start()
                }
            } else {
                vb.root.visibility = GONE
            }
        }
    }

    private fun animateItemsIn() {
        // Position stored for the last expanded view, or 0 when the pool is empty.
        val idx = expandedIndexMap[expandedViews.size - 1] ?: 0
        // Collapsed views use part of the width, so the clamp uses the remaining count; for
        // example, 5 - 3 = 2.
        val lastCollapsedIdx = maxCollapsedCount - collapsedCount
        val topOffset =
            if (idx >= lastCollapsedIdx) lastCollapsedIdx * itemStep - (itemSize / 4)
            else idx.toFloat() * itemStep
        // Example: with clamp 2, idx 1 and itemStep 56, topOffset is 56, so view 0 moves by -56
        // and view 1 stays at 0.
        expandedViews.forEachIndexed { i, vb ->
            val offset = topOffset - (i * itemStep)
            vb.root.also {
                it.visibility = View.VISIBLE
                it.animate().also { animator ->
                    animator.cancel()
                    animator
                        .setInterpolator(interpolator)
                        .alpha(1f)
                        .setDuration(300)
                        .translationX(offset * -1)
                        .start()
                }
            }
        }
    }

    /**
     * The position is a child index among the list's laid-out children, not an adapter position.
     * An index out of range returns false without requesting focus.
     */
    fun requestItemFocus(position: Int): Boolean {
        return position in 0 until binding.rvTrayItems.childCount &&
                binding.rvTrayItems.getChildAt(position).requestFocus()
    }

    fun getItemsCount(): Int {
        return trayAdapter.itemCount
    }

    /**
     * maxWidth is applied as this layout's maximum width once the view is attached.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setMaxWidth(maxWidth)
        val layoutParams = (binding.rvTrayItems.layoutParams
            ?: throw NullPointerException(
                "null cannot be cast to " +
                        "non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams"
            )) as ConstraintLayout.LayoutParams
        layoutParams.T = maxWidth
    }

    fun setTrayItems(trayItems: List<TrayItem>) {
        // If the last submission was within one second, this one is held a full second. For
        // example, a call 400 ms after the last submission runs 1400 ms after that submission. A
        // list still held is dropped, so the newest list is the one applied.
        val delay =
            if (System.currentTimeMillis() - lastItemsTime > 1000L) 0L else 1000L
        removeCallbacks(pendingItemsSubmit)
        postDelayed(Runnable { submitTrayItems(trayItems) }.also { pendingItemsSubmit = it }, delay)
    }

    /**
     * The state is stored before layout, so later bindTrayItems calls use it for collapsed view
     * visibility.
     */
    fun setTrayState(trayState: TrayState) {
        this.state = trayState
        expanded = trayState == TrayState.EXPANDED
        when (trayState) {
            TrayState.EXPANDED -> {
                binding.root.visibility = View.VISIBLE
                applyExpandedLayout()
            }
            TrayState.COLLAPSED -> {
                binding.root.visibility = View.VISIBLE
                applyCollapsedLayout()
                // The title is hidden when collapsed and reappears only through focus positioning
                // or setupAppTitle.
                binding.tvTitle.visibility = View.GONE
            }
            TrayState.HIDDEN -> {
                binding.root.visibility = View.GONE
                binding.tvTitle.visibility = View.GONE
            }
            else -> {
                // no operations
            }
        }
    }

    /**
     * Also decides whether focus changes place the title.
     */
    fun setupAppTitle(isVisible: Boolean) {
        appTitleVisible = isVisible
        binding.tvTitle.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    companion object {
        private val interpolator = b1.b()

        /**
         * Lets ObjectAnimator drive a Drawable's integer alpha through its getter and setter.
         */
        private val ALPHA_PROPERTY: Property<Drawable, Int> =
            object : Property<Drawable, Int>(Int::class.java, "alpha") {
                override fun get(drawable: Drawable): Int {
                    return drawable.alpha
                }

                override fun set(drawable: Drawable, alpha: Int) {
                    drawable.alpha = alpha
                }
            }
    }
}
