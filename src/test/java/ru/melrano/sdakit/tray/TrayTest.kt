package ru.melrano.sdakit.tray

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.melrano.sdakit.tray.data.Priority
import ru.melrano.sdakit.tray.data.TrayItem
import ru.melrano.sdakit.tray.di.TrayApi
import ru.melrano.sdakit.tray.di.TrayComponent

/** The tray's repository and storage, built by its Dagger component over the kit's core. */
@RunWith(RobolectricTestRunner::class)
class TrayTest {

    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var tray: TrayApi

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
                    override fun logEvent(eventName: String, eventParams: List<Analytics.EventParam>) {}
                }
            },
            CoreConfigDependencies.empty(),
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(app),
        )
        tray = TrayComponent.create()
    }

    private fun item(id: String, priority: Priority, timestamp: Long) = TrayItem(
        id = id,
        icon = TrayItem.Icon.RemoteIcon("https://img.example/$id.png", null),
        deepLink = "app://$id",
        priority = priority,
        timestamp = timestamp,
        showCollapsed = false,
    )

    private fun source(id: String, vararg items: TrayItem) = object : TraySource {
        override val id = id
        override val items: Flow<List<TrayItem>> = MutableStateFlow(items.toList())
    }

    private fun <T> Flow<T>.await(predicate: (T) -> Boolean): T = runBlocking { withTimeout(10_000) { first(predicate) } }

    @Test
    fun repositoryMergesSourcesByPriorityThenRecencyAndClearHidesOlderItems() {
        val now = System.currentTimeMillis()
        tray.trayRepository.addSource(source("a", item("old", Priority.LOW, now - 2), item("pinned", Priority.HIGH, now - 5)))
        tray.trayRepository.addSource(source("b", item("old", Priority.LOW, now - 1)))

        val merged = tray.trayRepository.items.await { it.size == 3 }
        assertEquals(listOf("pinned", "old", "old"), merged.map { it.id })
        assertEquals(listOf(now - 5, now - 1, now - 2), merged.map { it.timestamp })

        tray.trayRepository.clear()
        tray.trayRepository.items.await { it.isEmpty() }
    }

    @Test
    fun storageKeepsItemsInPreferencesAcrossInstances() {
        val stored = item("music", Priority.HIGH, 42L).copy(
            label = "Music",
            secondaryIcon = TrayItem.Icon.PlaceholderDescriptor("M", "p1"),
        )
        tray.trayItemsStorageFactory.createSharedPrefsStorage("tray_test").put(listOf(stored))

        val again = tray.trayItemsStorageFactory.createSharedPrefsStorage("tray_test")
        assertEquals(listOf(stored), again.get())
        again.clear()
        assertEquals(emptyList<TrayItem>(), again.get())
    }

    @Test(expected = IllegalArgumentException::class)
    fun storedItemWithAnUnknownPriorityFailsToLoad() {
        app.getSharedPreferences("tray_bad", 0).edit().putStringSet(
            "TrayItems",
            setOf("""{"id":"x","icon":{"resourceId":1},"deepLink":"d","priority":"URGENT","timestamp":1,"showCollapsed":false}"""),
        ).commit()
        tray.trayItemsStorageFactory.createSharedPrefsStorage("tray_bad").get()
    }
}
