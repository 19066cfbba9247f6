package ru.melrano.sdakit.messages

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.messages.presentation.views.VerticalFocusedFrameLayout

/**
 * Moving focus through the assistant's message feed with a remote: up and down go to the next
 * message, sideways stays on the message.
 */
@RunWith(RobolectricTestRunner::class)
class MessageFeedFocusTest {

    @Test
    fun upAndDownMoveBetweenMessagesSidewaysStays() {
        val messages = showFeed(3)
        assertSame(messages[2], messages[1].focusSearch(View.FOCUS_DOWN))
        assertSame(messages[0], messages[1].focusSearch(View.FOCUS_UP))
        assertNull(messages[1].focusSearch(View.FOCUS_LEFT))
        assertNull(messages[1].focusSearch(View.FOCUS_FORWARD))

        // From the button inside a message, focus leaves for the neighbouring message, not its button.
        val button = messages[0].getChildAt(0)
        assertSame(messages[1], messages[0].focusSearch(button, View.FOCUS_DOWN))
        assertNull(messages[0].focusSearch(button, View.FOCUS_RIGHT))
    }

    @Test
    fun tabFromAButtonInAMessageGoesToTheNextMessagesButton() {
        val messages = showFeed(2)
        val button = messages[0].getChildAt(0)
        assertSame(messages[1].getChildAt(0), button.focusSearch(View.FOCUS_FORWARD))
    }

    /** Shows a feed of [count] messages, each holding one button, and returns the messages. */
    private fun showFeed(count: Int): List<VerticalFocusedFrameLayout> {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val layoutManager = LinearLayoutManager(activity)
        val feed = RecyclerView(activity).apply {
            tag = "assistant_chat_messages"
            this.layoutManager = layoutManager
            adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                override fun getItemCount() = count
                override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                    object : RecyclerView.ViewHolder(VerticalFocusedFrameLayout(parent.context, null).apply {
                        layoutManagerProvider = { layoutManager }
                        addView(Button(parent.context), FrameLayout.LayoutParams(200, 100))
                    }) {}
                override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                    (holder.itemView as VerticalFocusedFrameLayout).adapterPosition = position
                }
            }
        }
        activity.setContentView(feed, ViewGroup.LayoutParams(400, 800))
        shadowOf(Looper.getMainLooper()).idle()

        return (0 until count).map { layoutManager.findViewByPosition(it) as VerticalFocusedFrameLayout }
    }
}
