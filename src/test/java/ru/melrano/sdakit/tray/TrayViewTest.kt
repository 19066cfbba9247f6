package ru.melrano.sdakit.tray

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.melrano.sdakit.tray.data.Priority
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.presentation.TrayView
import ru.melrano.sdakit.tray.ui.TrayState
import ru.selranex.dgismobile.GrymMobileActivity

/** The tray view on the running launcher: items, collapsed and expanded states, clicks, outside touches. */
@RunWith(RobolectricTestRunner::class)
class TrayViewTest {

    private val events = mutableListOf<String>()

    @Before
    fun install() {
        ApiRegistry.clear()
        CoreDependenciesValidator.validate(
            object : CoreAnalyticsDependencies {
                override val coreAnalytics = object : CoreAnalytics {
                    override fun setUp(uuid: String, flags: Map<String, String>) {}
                    override fun logError(throwable: Throwable) {}
                    override fun logMessage(message: String) {}
                    override fun setUserProperty(name: String, value: String) {}
                    override fun logEvent(eventName: String, eventParams: List<Analytics.EventParam>) {
                        events += eventName
                    }
                }
            },
            CoreConfigDependencies.empty(),
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(RuntimeEnvironment.getApplication()),
        )
        ApiRegistry.installResolver(
            ApiResolverBuilder.create().coreGraphics(CoreGraphicsDependencies.defaultConfig()).build().apiResolver
        )
    }

    private fun item(id: String, collapsed: Boolean, unread: Int? = null) = TrayItem(
        id = id,
        icon = TrayItem.Icon.ResourceIcon(R.drawable.trayItemPlaceholder),
        deepLink = "app://$id",
        priority = Priority.LOW,
        timestamp = 1L,
        showCollapsed = collapsed,
        unreadMessageCount = unread,
    )

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun trayShowsCollapsedItemsThenTheListAndReportsClicksAndOutsideTouches() {
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val tray = TrayView(activity)
        activity.requireViewById<FrameLayout>(android.R.id.content).addView(tray)
        val clicked = tray.observeTrayItemClicked.test()
        val outside = tray.observeOutsideTrayTouched.test()
        assertEquals(listOf("assistant_tray_show"), events)

        tray.setTrayItems(listOf(item("music", collapsed = true, unread = 2), item("taxi", collapsed = false)))
        tray.setTrayState(TrayState.COLLAPSED)
        idle()
        val first = tray.requireViewById<View>(R.id.first_collapsed_item)
        assertEquals(View.VISIBLE, first.visibility)
        assertEquals(View.VISIBLE, first.requireViewById<View>(R.id.tray_item_badge).visibility)
        assertEquals(View.GONE, tray.requireViewById<View>(R.id.second_collapsed_item).visibility)

        tray.setTrayState(TrayState.EXPANDED)
        idle()
        val list = tray.requireViewById<RecyclerView>(R.id.items_list_view)
        assertEquals(View.VISIBLE, list.visibility)
        val adapter = list.adapter!!
        assertEquals(2, adapter.itemCount)
        val row = adapter.createViewHolder(list, adapter.getItemViewType(1))
        adapter.bindViewHolder(row, 1)
        assertEquals(View.GONE, row.itemView.requireViewById<View>(R.id.tray_item_badge).visibility)
        row.itemView.performClick()
        clicked.assertValues(item("taxi", collapsed = false))

        val now = SystemClock.uptimeMillis()
        activity.window.callback.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5000f, 5000f, 0))
        outside.assertValueCount(1)
    }
}
