package com.pelsadex.playersdk.ui.pkg

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.LruCache
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.pelsadex.playersdk.core.event.PlayerImpl
import com.pelsadex.playersdk.core.event.PlayerRegistry
import com.pelsadex.playersdk.ui.components.ZvukSdkUiRunningTextView
import com.pelsadex.playersdk.ui.maxiplayer.widget.ZvukSdkUiScrollableItemsWidget
import kotlinx.parcelize.Parcelize

/** FULL shows the whole bar; COMPACT only the indicator. The values are those of the layout attribute. */
enum class PlayerViewMode(val value: Int) {
    FULL(0),
    COMPACT(1),
}

/** What the mini player shows of the current item. */
@Parcelize
class MiniPlayerViewData(
    val title: String,
    val subtitle: String,
    val coverUrl: String?,
    val primaryControlVisible: Boolean,
    val secondaryControlVisible: Boolean,
) : Parcelable

/** A position picked on the seek bar: the fraction of the item and the time it stands for. */
data class SeekEvent(val progress: Float, val timeMs: Long)

/** What the host of the player screen does while the seek bar is held: the sheet is not dragged. */
interface PlayerFragmentCallbacks {
    fun setSeekInProgress(dragEnabled: Boolean)
}

/** The player the screens act on: the current one of the SDK. */
class PlayerProvider {
    val controller: PlayerImpl? get() = PlayerRegistry.component()?.player
}

/**
 * The player screen's state: the duration of the current item, the last seek picked, and the
 * handler whose message 0 is the next progress update.
 */
class PlayerViewModel(onProgressTick: () -> Unit) {
    val playerProvider = PlayerProvider()
    var durationMs = 0L
    val seekState = MutableLiveData<SeekEvent>()
    val handler = Handler(Looper.getMainLooper()) {
        onProgressTick()
        true
    }
}

enum class SwipeState {
    IDLE,
    SWIPE_NEXT_FIRST_HALF,
    SWIPE_NEXT_SECOND_HALF,
    SWIPE_PREV_FIRST_HALF,
    SWIPE_PREV_SECOND_HALF,
}

/** Where the carousel's pager stands: its page and the offset towards the next one. */
class PagerState(val position: Int, val offset: Float)

/** Covers of the carousel by the hash of their URL. */
class BitmapCache(maxEntries: Int) {
    val cache = LruCache<Int, Bitmap>(maxEntries)
}

/**
 * Three empty pages under the carousel's frames: the middle one is the current item. Swiping to a
 * side page skips to that item, and the pager then goes back to the middle.
 */
class ItemsPagerAdapter(private val widget: ZvukSdkUiScrollableItemsWidget) : PagerAdapter(), ViewPager.OnPageChangeListener {
    var viewPager: ViewPager? = null
    private var selected = CENTER

    override fun getCount(): Int = 3

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any =
        View(container.context).also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        container.removeView(item as View)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        widget.pagerState = PagerState(position, positionOffset)
        widget.applyPageOffset(position + positionOffset - CENTER)
    }

    override fun onPageSelected(position: Int) {
        selected = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        if (state != ViewPager.SCROLL_STATE_IDLE || selected == CENTER) {
            return
        }
        val listener = widget.itemListener
        val pager = viewPager
        if (selected > CENTER) listener?.next(widget) else listener?.prev(widget)
        selected = CENTER
        pager?.setCurrentItem(CENTER, false)
        widget.applyPageOffset(0f)
    }

    private companion object {
        const val CENTER = 1
    }
}

/** How running text scrolls: fade width and gap between the copies in px, speed in px per second. */
object ScrollConfig {
    const val fadeLength = 24f
    const val textGap = 50f
    const val scrollSpeed = 70f
    const val loopDelayMs = 1500L
}

/** Runs the scroll again, after a pause, each time it ends, unless it was cancelled or replaced. */
class ScrollAnimatorListener(
    private val view: ZvukSdkUiRunningTextView,
    private val animator: ValueAnimator,
    private val source: Animator,
) : AnimatorListenerAdapter() {
    private var cancelled = false

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationEnd(animation: Animator) {
        if (cancelled || view.scrollAnimator !== animator) {
            return
        }
        view.scrollOffset = 0f
        view.invalidate()
        source.startDelay = ScrollConfig.loopDelayMs
        source.start()
    }
}

/** New text is measured again and scrolls from the start. */
class TextChangeListener(private val view: ZvukSdkUiRunningTextView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        view.stopScroll()
        view.prepareScroll()
        view.startScroll()
    }
}

/** What the host of a loader does when the user retries after an error, or takes the other way out. */
interface LoaderActionListener {
    fun onRetryClicked()
    fun onSecondaryClicked()
}
