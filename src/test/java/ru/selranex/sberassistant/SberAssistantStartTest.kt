package ru.selranex.sberassistant

import android.os.Looper
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.dialog.di.DialogConfigApi
import ru.melrano.sdakit.downloads.di.DownloadsApi
import ru.melrano.sdakit.embeddedsmartapps.di.EmbeddedSmartAppsApi
import ru.melrano.sdakit.full.assistant.fragment.di.FullAssistantFragmentApi
import ru.melrano.sdakit.paylibnative.api.di.PaylibNativeApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerApi
import ru.melrano.sdakit.spotter.config.di.SpotterConfigApi
import ru.melrano.sdakit.storage.di.StorageApi
import ru.selranex.dgismobile.GrymMobileActivity
import ru.selranex.sberassistant.kotlinwrapper.SDKWrapper
import v4android.NativeCore
import vpsserver.VpsServer

/**
 * The voice kit's start as the native core makes it on the running launcher: it builds the bridge
 * with its pointer and calls init with the voice server's URL (the loopback stand-in), channel and
 * surface. The bridge builds the kit on a worker thread and registers the assistant's fragment on
 * the launcher; the core hears that the kit is ready.
 */
@RunWith(RobolectricTestRunner::class)
class SberAssistantStartTest {

    @Test
    fun theCoreStartsTheVoiceKitOnTheLauncher() {
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        VpsServer().use { server ->
            val manager = SberAssistantManager(7L)
            manager.init(server.url(), "channel", "surface", false)

            // init works on a thread of its own and posts the fragment to the main looper.
            idleUntil { NativeCore.calls().any { it.startsWith("SberAssistantManager.initialised(7,") } }

            val calls = NativeCore.calls()
            assertTrue(calls.contains("SberAssistantManager.updateTokenCachedStatus(7, false)"))
            assertTrue(SDKWrapper.uuid.isNotEmpty())
            assertTrue(calls.contains("SberAssistantManager.initialised(7, ${SDKWrapper.uuid}, ${SDKWrapper.sdkVersion})"))
            assertNotNull(activity.supportFragmentManager.findFragmentByTag("SBERASSISTANT_FRAGMENT"))

            for (api in listOf(FullAssistantFragmentApi::class.java, PlatformLayerApi::class.java,
                    EmbeddedSmartAppsApi::class.java, DialogConfigApi::class.java, DownloadsApi::class.java,
                    SpotterConfigApi::class.java, StorageApi::class.java, PaylibNativeApi::class.java)) {
                assertNotNull(api.simpleName, ApiHelpers.getApi(api))
            }

            // The core opens the panel; the mode feed tells it the shutter is open, and a back press
            // closes it again.
            manager.openShutter(true)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(NativeCore.calls().contains("SberAssistantManager.setShutterOpen(7, true)"))
            assertTrue(manager.handleBackPressed())
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(NativeCore.calls().contains("SberAssistantManager.setShutterOpen(7, false)"))
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30)
        while (!condition()) {
            check(System.nanoTime() < deadline) { "The kit did not start: ${NativeCore.calls().filter { it.startsWith("SberAssistantManager") }}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.yield()
        }
    }
}
