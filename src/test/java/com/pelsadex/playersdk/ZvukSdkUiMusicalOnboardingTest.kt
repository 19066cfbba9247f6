package com.pelsadex.playersdk

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.pelsadex.playersdk.core.event.TrackItem
import com.pelsadex.playersdk.ui.R
import com.pelsadex.playersdk.ui.musicalonboarding.widget.ZvukSdkUiCircularProgressWidget
import com.pelsadex.playersdk.ui.musicalonboarding.widget.ZvukSdkUiMusicalOnboardingProgressWidget
import com.pelsadex.playersdk.ui.pkg.ProgressSegment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.selranex.dgismobile.GrymMobileActivity

/**
 * The musical onboarding's header as the user picks tracks: avatars for the first five, then a
 * count in a ring that moves to its second segment at 20 and turns to the warning colour at 50.
 */
@RunWith(RobolectricTestRunner::class)
class ZvukSdkUiMusicalOnboardingTest {
    private val launcher = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
    private val widget = ZvukSdkUiMusicalOnboardingProgressWidget(ContextThemeWrapper(launcher, R.style.ZvukSdkUiTheme))

    private fun pick(count: Int) {
        widget.items.clear()
        repeat(count) { widget.items += TrackItem("Track $it", 180, "/music/$it.wav") }
        widget.updateViews()
    }

    private fun text(id: Int) = widget.findViewById<TextView>(id)!!.text.toString()

    private fun visible(id: Int) = widget.findViewById<View>(id)!!.visibility == View.VISIBLE

    @Test
    fun headerFollowsThePickedTracks() {
        pick(0)
        assertEquals("Pick 5 tracks to start", text(R.id.title_text))
        assertEquals(true, visible(R.id.empty_icon))

        pick(3)
        assertEquals("Almost there", text(R.id.title_text))
        assertEquals("2 more to go", text(R.id.subtitle_text))
        assertEquals(true, visible(R.id.avatars_container))
        assertEquals(false, visible(R.id.avatar_iv_4))

        val ring = widget.findViewById<ZvukSdkUiCircularProgressWidget>(R.id.circular_progress_widget)!!
        pick(20)
        assertEquals("20", text(R.id.count_text))
        assertEquals(true, visible(R.id.count_container))
        assertEquals(ProgressSegment(20, 100), ring.currentSegment)

        pick(50)
        assertEquals("Halfway to a hundred", text(R.id.title_text))
        assertEquals(ContextCompat.getColor(launcher, R.color.ai_stories_progress_warning), ring.progressPaint.color)

        pick(100)
        assertEquals(true, visible(R.id.full_icon))
        assertEquals(false, visible(R.id.count_container))
    }
}
