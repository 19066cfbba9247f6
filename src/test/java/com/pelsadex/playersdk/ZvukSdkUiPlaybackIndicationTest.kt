package com.pelsadex.playersdk

import android.graphics.Canvas
import android.graphics.Outline
import android.graphics.Rect
import android.graphics.Paint
import android.graphics.RectF
import android.os.Parcel
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import com.pelsadex.playersdk.core.event.AudiobookPublisher
import com.pelsadex.playersdk.core.event.Hashtag
import com.pelsadex.playersdk.core.event.PlaybackState
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.components.ZvukSdkUiPlaybackIndicationView
import com.pelsadex.playersdk.ui.components.ZvukSdkUiComponentTagCollection
import com.pelsadex.playersdk.ui.pkg.LoaderActionListener
import com.pelsadex.playersdk.ui.pkg.TagItem
import com.pelsadex.playersdk.ui.screens.widgets.LoaderSdkWidget
import com.pelsadex.playersdk.ui.screens.widgets.ZvukSdkUiClippedTopCornersFrameLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.selranex.dgismobile.GrymMobileActivity

/**
 * The player's widgets on the running launcher: the playback indication (four bars that move while
 * playing and stand still when idle, a turning arc while paused) and the sheet with rounded top
 * corners.
 */
@RunWith(RobolectricTestRunner::class)
class ZvukSdkUiPlaybackIndicationTest {

    /** Records the bar tops and arc starts one frame draws. */
    private class Frame : Canvas() {
        val barTops = mutableListOf<Float>()
        val arcStarts = mutableListOf<Float>()

        override fun drawRoundRect(l: Float, t: Float, r: Float, b: Float, rx: Float, ry: Float, paint: Paint) {
            barTops += t
        }

        override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) {
            arcStarts += startAngle
        }
    }

    private val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()

    private val view = ZvukSdkUiPlaybackIndicationView(launcher).also {
        (launcher.window.decorView as ViewGroup).addView(it, 48, 48)
        it.measure(View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 48, 48)
    }

    private fun frame() = Frame().also { view.draw(it) }

    @Test
    fun barsMoveWhilePlayingAndStandStillWhenIdle() {
        view.state = PlaybackState.PLAYING
        val first = frame().barTops
        val second = frame().barTops
        assertEquals(4, first.size)
        assertNotEquals(first, second)

        view.state = PlaybackState.IDLE
        val idle = frame().barTops
        assertEquals(4, idle.size)
        assertEquals(1, idle.toSet().size)
        assertEquals(idle, frame().barTops)
    }

    @Test
    fun theArcTurnsWhilePaused() {
        view.state = PlaybackState.PAUSED
        val starts = (1..3).flatMap { frame().arcStarts }
        assertEquals(listOf(35f, 50f, 65f), starts)
        assertEquals(emptyList<Float>(), frame().barTops)
    }

    @Test
    fun theSheetRoundsOnlyItsTopCorners() {
        val attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.zvukSdkUiTopCornersRadius, "16px").build()
        val sheet = ZvukSdkUiClippedTopCornersFrameLayout(launcher, attrs)
        sheet.layout(0, 0, 100, 50)
        val outline = Outline()
        sheet.outlineProvider.getOutline(sheet, outline)
        val bounds = Rect()
        outline.getRect(bounds)
        assertEquals(Rect(0, 0, 100, 66), bounds)
        assertEquals(16f, outline.radius)
    }

    /** The loader of the player's lists: a spinner while loading; its retry button tells the host. */
    @Test
    fun theLoaderShowsContentAndPassesRetryOn() {
        val loader = LoaderSdkWidget(ContextThemeWrapper(launcher, R.style.ZvukSdkUiTheme))
        var retries = 0
        loader.listener = object : LoaderActionListener {
            override fun onRetryClicked() { retries++ }
            override fun onSecondaryClicked() = Unit
        }
        loader.showLoading()
        assertEquals(View.VISIBLE, loader.progressBar.visibility)
        loader.showContent(false)
        assertEquals(View.GONE, loader.progressBar.visibility)
        assertEquals(View.VISIBLE, loader.contentLayout.visibility)
        assertEquals(View.GONE, loader.retryButton.visibility)
        loader.retryButton.performClick()
        assertEquals(1, retries)
    }

    /** Tags fill one row in order; the first that doesn't fit and all after it overflow. */
    @Test
    fun tagsThatDoNotFitTheRowOverflowInOrder() {
        val tags = ZvukSdkUiComponentTagCollection(launcher)
        tags.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val all = (1..10).map { TagItem(it.toLong(), "Tag number $it") }
        tags.pendingTags = all
        tags.layoutTags()
        assertTrue(tags.placedTags.size in 1..9)
        assertEquals(all, tags.placedTags + tags.overflowTags)
        assertEquals(tags.placedTags.size, (tags.findViewById<ViewGroup>(R.id.linear_tag_collection_container)!!.getChildAt(0) as ViewGroup).childCount)
    }

    /** The player's models travel between its screens and service in parcels. */
    @Test
    fun modelsComeBackFromAParcelAsWritten() {
        val parcel = Parcel.obtain()
        parcel.writeParcelable(Hashtag(7L, "rock", 120), 0)
        parcel.writeParcelable(AudiobookPublisher(3L, " ", "Publisher"), 0)
        parcel.setDataPosition(0)
        val loader = javaClass.classLoader
        assertEquals(Hashtag(7L, "rock", 120), parcel.readParcelable<Hashtag>(loader))
        assertEquals("Publisher", parcel.readParcelable<AudiobookPublisher>(loader)!!.displayName)
        parcel.recycle()
    }
}
