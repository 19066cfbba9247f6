/*
 * Shows three item frames, left, center and right, over a ViewPager whose adapter also listens for
 * its page changes. applyPageOffset takes a swipe offset between -1 and 1, slides all frames
 * together, shrinks the center frame and grows the side frame being swiped in, and
 * updateSwipeState restacks the frames when the swipe crosses its halfway point. bindImage fills
 * an ImageView with a track cover from the optional bitmap cache or ImageLoader, using the view's
 * tag to ignore results for an image the view no longer waits for.
 */
package com.pelsadex.playersdk.ui.maxiplayer.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.pelsadex.playersdk.ui.pkg.BitmapCache
import com.pelsadex.playersdk.R
import com.pelsadex.playersdk.core.event.ImageLoader
import com.pelsadex.playersdk.core.event.TrackItem
import com.pelsadex.playersdk.ui.pkg.ItemsPagerAdapter
import com.pelsadex.playersdk.ui.pkg.PagerState
import com.pelsadex.playersdk.ui.pkg.PlayerFragment
import com.pelsadex.playersdk.ui.pkg.SwipeState
import java.util.Objects

class ZvukSdkUiScrollableItemsWidget : ConstraintLayout {

    companion object {

        /**
         * Sets both match-constraint default rules of the frame to value and calls onChanged(true)
         * only when either differed, before writing them. Reassigning layoutParams requests a
         * layout even when nothing changed; the cast throws if the frame's parent is not a
         * ConstraintLayout.
         */
        @JvmStatic
        fun updateFrameConstraint(frame: FrameLayout, value: Int, onChanged: (Boolean) -> Unit) {
            val params = frame.layoutParams as ConstraintLayout.LayoutParams
            if (params.matchConstraintDefaultHeight != value || params.matchConstraintDefaultWidth != value) {
                onChanged(true)
                params.matchConstraintDefaultHeight = value
                params.matchConstraintDefaultWidth = value
            }
            frame.layoutParams = params
        }

        private fun checkImageSource(trackItem: TrackItem?) {
            trackItem?.image?.src?.isBlank()
        }

        /**
         * Returns true once the bitmap is shown; a recycled bitmap fails the check, and that or
         * any other exception shows placeholderRes when given and returns false, so callers can
         * fall back to loading.
         */
        private fun setBitmap(view: ImageView, bitmap: Bitmap, placeholderRes: Int?): Boolean {
            view.hashCode()
            Objects.toString(view.tag)
            return try {
                check(!bitmap.isRecycled) { "bitmap is recycled" }
                view.setImageDrawable(BitmapDrawable(view.resources, bitmap))
                true
            } catch (e: Exception) {
                if (placeholderRes != null) {
                    ContextCompat.getDrawable(view.context, placeholderRes)?.let { view.setImageDrawable(it) }
                }
                false
            }
        }
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * pagerAdapter has no initializer, so it must be assigned here. The lazy pager lookup first
     * runs after inflation; the adapter is registered as page change listener before being set,
     * and setCurrentItem(1) starts on the second page.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val pager: ViewPager by lazy(LazyThreadSafetyMode.NONE) {
            findViewById<ViewPager>(R.id.zvukSdkUiScrollableItemsWidgetViewPager)!!
        }
        LayoutInflater.from(context).inflate(R.layout.zvuk_sdk_ui_scrollable_items_widget, this)
        pagerAdapter = ItemsPagerAdapter(this)
        pagerAdapter.viewPager = pager
        pager.addOnPageChangeListener(pagerAdapter)
        pager.setAdapter(pagerAdapter)
        pager.setCurrentItem(1)
    }

    internal var itemListener: PlayerFragment? = null

    internal var pagerState: PagerState? = null

    var bitmapCache: BitmapCache? = null

    internal var swipeState = SwipeState.IDLE
        private set

    /**
     * Pixel distance between the midpoints of the center and right frames; zero until
     * updateScaleFactors runs on laid-out frames, which applyPageOffset treats as not measured.
     */
    private var centerOffset: Int = 0

    private var frontScaleFactor = 0f

    private var backScaleFactor = 0f

    private var scrollPosition: Int = 0

    val pagerAdapter: ItemsPagerAdapter

    val backgroundView: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.zvukSdkUiScrollableItemsWidgetBackgroundView)!!
    }

    val overlayView: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.zvukSdkUiScrollableItemsWidgetOverlayView)!!
    }

    val contentContainer: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.zvukSdkUiScrollableItemsWidgetContentContainer)!!
    }

    val centerFrame: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.zvukSdkUiScrollableItemsWidgetCenterItemFrame)!!
    }

    val rightFrame: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.zvukSdkUiScrollableItemsWidgetRightItemFrame)!!
    }

    val leftFrame: FrameLayout by lazy(LazyThreadSafetyMode.NONE) {
        findViewById<FrameLayout>(R.id.zvukSdkUiScrollableItemsWidgetLeftItemFrame)!!
    }

    val inflater: LayoutInflater by lazy(LazyThreadSafetyMode.NONE) {
        LayoutInflater.from(context)
    }

    /**
     * Maps the offset to a state: 0.3 gives SWIPE_NEXT_FIRST_HALF, 0.5 gives
     * SWIPE_NEXT_SECOND_HALF and -0.7 gives SWIPE_PREV_SECOND_HALF. Frames are restacked only when
     * the state changes, so most scroll callbacks return early.
     */
    private fun updateSwipeState(offset: Float) {
        val abs = Math.abs(offset)
        val state = when {
            offset == 0f -> SwipeState.IDLE
            offset > 0f && abs < 0.5f -> SwipeState.SWIPE_NEXT_FIRST_HALF
            offset > 0f -> SwipeState.SWIPE_NEXT_SECOND_HALF
            offset < 0f && abs < 0.5f -> SwipeState.SWIPE_PREV_FIRST_HALF
            else -> SwipeState.SWIPE_PREV_SECOND_HALF
        }
        if (state == swipeState) {
            return
        }
        swipeState = state
        // The last frame brought to front ends up on top.
        when (state) {
            SwipeState.IDLE -> arrangeFrames(leftFrame, rightFrame, centerFrame)
            SwipeState.SWIPE_NEXT_FIRST_HALF -> arrangeFrames(leftFrame, rightFrame, centerFrame)
            SwipeState.SWIPE_NEXT_SECOND_HALF -> arrangeFrames(leftFrame, centerFrame, rightFrame)
            SwipeState.SWIPE_PREV_FIRST_HALF -> arrangeFrames(rightFrame, leftFrame, centerFrame)
            SwipeState.SWIPE_PREV_SECOND_HALF -> arrangeFrames(rightFrame, centerFrame, leftFrame)
        }
    }

    /**
     * A full swipe swaps the center and side sizes: with a 300 px center and 200 px sides the
     * difference is 100, front is 1/3 and back 0.5, so the center scales to 200 px and the side to
     * 300 px. A zero width yields 0.
     */
    fun updateScaleFactors() {
        val centerWidth = centerFrame.width
        val sideWidth = rightFrame.width
        val widthDifference = centerWidth.toFloat() - sideWidth.toFloat()
        frontScaleFactor = if (centerWidth > 0) widthDifference / centerWidth else 0f
        backScaleFactor = if (sideWidth > 0) widthDifference / sideWidth else 0f
        // Distance between the centers of the right and the center frame.
        centerOffset = rightFrame.right - rightFrame.width / 2 - centerFrame.left - centerFrame.width / 2
    }

    /**
     * Ignores offsets outside -1..1 and non-finite values. While any measured value is zero it
     * only measures, so that call moves nothing.
     */
    fun applyPageOffset(offset: Float) {
        if (offset < -1f || offset > 1f || !offset.isFinite()) {
            return
        }
        if (centerOffset == 0 || frontScaleFactor == 0f || backScaleFactor == 0f) {
            updateScaleFactors()
            return
        }
        updateSwipeState(offset)
        if (offset == 0f) {
            leftFrame.translationX = 0f
            leftFrame.scaleX = 1f
            leftFrame.scaleY = 1f
            centerFrame.translationX = 0f
            centerFrame.scaleX = 1f
            centerFrame.scaleY = 1f
            rightFrame.translationX = 0f
            rightFrame.scaleX = 1f
            rightFrame.scaleY = 1f
            return
        }
        // All frames move together against the offset: centerOffset 300 and offset 0.5 shift each
        // by -150 px.
        val translation = -centerOffset * offset
        leftFrame.translationX = translation
        centerFrame.translationX = translation
        rightFrame.translationX = translation
        val abs = Math.abs(offset)
        // The center frame shrinks while the incoming side frame grows.
        val centerScale = 1f - frontScaleFactor * abs
        centerFrame.scaleX = centerScale
        centerFrame.scaleY = centerScale
        // With the factors above and offset 0.5, the center scales to about 0.83 and the incoming
        // side to 1.25.
        val sideScale = abs * backScaleFactor + 1f
        // A positive offset swipes toward the next item, so the right frame grows and the left
        // stays at full size; a negative one does the reverse.
        if (offset > 0f) {
            leftFrame.scaleX = 1f
            leftFrame.scaleY = 1f
            rightFrame.scaleX = sideScale
            rightFrame.scaleY = sideScale
            return
        }
        leftFrame.scaleX = sideScale
        leftFrame.scaleY = sideScale
        rightFrame.scaleX = 1f
        rightFrame.scaleY = 1f
    }

    /**
     * Each bringToFront moves that frame to the end of its parent's child order, so the three
     * calls stack the frames bottom, middle, top; invalidating this view and its parent redraws
     * the new stacking.
     */
    fun arrangeFrames(bottom: FrameLayout, middle: FrameLayout, top: FrameLayout) {
        bottom.bringToFront()
        middle.bringToFront()
        top.bringToFront()
        (parent as? ViewGroup)?.invalidate()
        invalidate()
    }

    /**
     * The view's tag holds the hash of the image URL being shown or awaited. A blank URL clears
     * the tag and shows the placeholder; an equal tag means nothing to do. Otherwise a usable
     * cached bitmap is shown at once, and only on a miss or failure is ImageLoader asked.
     */
    fun bindImage(view: ImageView, item: TrackItem) {
        // Placeholder drawable for each item type.
        val placeholderRes = when (item.itemType.ordinal) {
            // Ordinals 0 to 3 choose a placeholder; any other ordinal throws before the view is
            // touched.
            0 -> R.drawable.zvuk_sdk_ui_placeholder_track
            1 -> R.drawable.zvuk_sdk_ui_placeholder_chapter
            2 -> R.drawable.zvuk_sdk_ui_placeholder_episode
            3 -> R.drawable.zvuk_sdk_ui_placeholder_radio
            else -> throw NoWhenBranchMatchedException()
        }
        val url = item.image.src.takeUnless { it.isBlank() }
        val key = url?.hashCode() ?: 0
        if (url != null && view.tag == key) {
            return
        }
        if (url == null) {
            view.tag = null
            ContextCompat.getDrawable(view.context, placeholderRes)?.let { view.setImageDrawable(it) }
            return
        }
        // The tag remembers which image the view is waiting for.
        view.tag = key
        val bitmap = bitmapCache?.let { holder ->
            val cache = holder.cache
            // A usable cached bitmap is removed and put back under the same key; a recycled one is
            // dropped and treated as a miss.
            val cached = cache.get(key)
            if (cached != null) {
                if (!cached.isRecycled) {
                    cache.remove(key)
                    cache.put(key, cached)
                    cached
                } else {
                    cache.remove(key)
                    null
                }
            } else {
                null
            }
        }
        if (bitmap == null || !setBitmap(view, bitmap, null)) {
            ImageLoader.load(
                { loaded: Bitmap ->
                    val loadedKey = url.hashCode()
                    // The loaded bitmap is cached even if the view has moved on, but shown only
                    // while the tag still asks for it.
                    bitmapCache?.cache?.put(loadedKey, loaded)
                    if (view.tag == loadedKey) {
                        setBitmap(view, loaded, null)
                    }
                    checkImageSource(item)
                },
                {
                    // On failure the placeholder is shown only if the view still waits for this
                    // key.
                    if (view.tag == key) {
                        ContextCompat.getDrawable(view.context, placeholderRes)?.let { view.setImageDrawable(it) }
                    }
                },
                url
            )
        }
    }
}
