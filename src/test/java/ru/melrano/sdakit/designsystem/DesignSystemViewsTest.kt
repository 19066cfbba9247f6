package ru.melrano.sdakit.designsystem

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.melrano.sdakit.designsystem.views.bars.HeaderToolbar
import ru.melrano.sdakit.designsystem.views.buttons.TabSwitcher
import ru.melrano.sdakit.designsystem.views.recyclerviews.verticalstack.EvlatixVerticalStackView
import ru.melrano.sdakit.designsystem.views.recyclerviews.verticalstack.EvlatixVerticalStackView.StackState
import ru.selranex.dgismobile.GrymMobileActivity

/** The design system's views, inflated on the running launcher, showing the state they are given. */
@RunWith(RobolectricTestRunner::class)
class DesignSystemViewsTest {

    private val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()

    private fun <T : View> show(view: T): T = view.also {
        activity.requireViewById<FrameLayout>(android.R.id.content).addView(it)
    }

    @Test
    fun tabSwitcherSelectsTheTappedTabOnceAndHidesUnusedTabs() {
        val picked = mutableListOf<String>()
        val switcher = show(TabSwitcher(activity))
        val map = TabSwitcher.Tab("Map") { picked += "Map" }
        val list = TabSwitcher.Tab("List") { picked += "List" }
        switcher.viewState = TabSwitcher.ViewState(listOf(map, list), selectedTab = map)

        val first = switcher.requireViewById<TextView>(R.id.first)
        val second = switcher.requireViewById<TextView>(R.id.second)
        assertTrue(first.isSelected)
        assertEquals(View.GONE, switcher.requireViewById<TextView>(R.id.third).visibility)

        second.performClick()
        second.performClick()
        assertEquals(listOf("List"), picked)
        assertTrue(second.isSelected)
        assertFalse(first.isSelected)
    }

    @Test
    fun headerToolbarShowsTitleAndTheKindOfButtonItIsGiven() {
        val toolbar = show(HeaderToolbar(activity, null))
        toolbar.title = "Payment"
        toolbar.rightButton = HeaderToolbar.ButtonType.Text("Done")
        var clicks = 0
        toolbar.setOnRightClickListener { clicks++ }

        assertEquals("Payment", toolbar.requireViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.GONE, toolbar.requireViewById<TextView>(R.id.subtitle).visibility)
        val text = toolbar.requireViewById<TextView>(R.id.text_right)
        assertEquals("Done", text.text.toString())
        assertEquals(View.VISIBLE, text.visibility)
        assertEquals(View.GONE, toolbar.requireViewById<View>(R.id.image_right).visibility)
        toolbar.requireViewById<View>(R.id.button_right).performClick()
        assertEquals(1, clicks)
    }

    @Test
    fun verticalStackShowsTheGroupsOfEachStateAndItsShowMoreCount() {
        val stack = show(EvlatixVerticalStackView(activity, null))
        assertEquals(StackState.CLOSED, stack.state)
        assertEquals(View.VISIBLE, stack.requireViewById<View>(R.id.closed_gallery_group).visibility)
        assertEquals(View.GONE, stack.requireViewById<View>(R.id.open_gallery_group).visibility)
        assertEquals("Show 3 more", stack.buttonShowMore.getText())

        stack.state = StackState.PARTLY_OPEN
        assertEquals(View.GONE, stack.requireViewById<View>(R.id.closed_gallery_group).visibility)
        assertEquals(View.VISIBLE, stack.requireViewById<View>(R.id.partly_open_gallery_buttons_group).visibility)
        stack.setNewNumberInShowMoreButton(7)
        stack.state = StackState.CLOSED
        assertEquals("Show 3 more", stack.buttonShowMore.getText())
    }
}
