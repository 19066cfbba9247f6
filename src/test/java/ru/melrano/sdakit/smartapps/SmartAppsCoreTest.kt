package ru.melrano.sdakit.smartapps

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.core.config.domain.FeatureFlag
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.dialog.CoreDependenciesValidatorForTests
import ru.melrano.sdakit.messages.domain.AppInfo
import ru.melrano.sdakit.multiactivity.di.MultiActivityApi
import ru.melrano.sdakit.multiactivity.di.MultiActivityApiProviderModule
import ru.melrano.sdakit.multiactivity.domain.ActivityStarter
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApi
import ru.melrano.sdakit.smartapps.di.SmartAppsCoreApiProviderModule
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsFeatureFlag

/** The smart apps' core and the multi-activity starter, got through the kit's registry. */
@RunWith(RobolectricTestRunner::class)
class SmartAppsCoreTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun install(vararg flags: FeatureFlag) {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(app, FeatureFlagManager.fromList(*flags))
        ApiRegistry.installResolver(
            ApiResolver(
                mapOf(
                    ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
                    SmartAppsCoreApi::class.java to
                        SmartAppsCoreApiProviderModule.smartAppsCore(SmartAppsDependencies.mobileConfig()),
                    MultiActivityApi::class.java to MultiActivityApiProviderModule.multiActivity(),
                )
            )
        )
    }

    @Test
    fun pageLoadsAtItsAddressAndAppsAreForgottenOnReset() {
        install()
        val core = ApiHelpers.getApi(SmartAppsCoreApi::class.java)
        val webView = WebView(app)

        assertEquals("https://apps.example/weather", core.getWebViewUrlLoader().load(webView, "https://apps.example/weather"))
        assertEquals("https://apps.example/weather", shadowOf(webView).lastLoadedUrl)
        assertFalse(core.getSmartAppsInternalConfig().showInTaskManager)

        val weather = AppInfo.WebView(uri = "https://apps.example/weather", id = "weather", raw = "{}")
        core.getSmartAppRegistry().register(weather)
        assertTrue(core.getSmartAppRegistry().isRegistered(weather))
        core.getSmartAppRegistry().reset()
        assertFalse(core.getSmartAppRegistry().isRegistered(weather))
    }

    @Test
    fun forcedDemoAddressReplacesTheAppsOwn() {
        install(object : SmartAppsFeatureFlag {
            override val forceDemoUri = true
            override val demoUri = "https://demo.example/"
        })
        val core = ApiHelpers.getApi(SmartAppsCoreApi::class.java)
        val webView = WebView(app)

        core.getWebViewUrlLoader().load(webView, "https://apps.example/weather")

        assertEquals("https://demo.example/", shadowOf(webView).lastLoadedUrl)
    }

    @Test
    fun demoAddressIsIgnoredUnlessForced() {
        install(object : SmartAppsFeatureFlag {
            override val demoUri = "https://demo.example/"
        })
        assertNull(ApiHelpers.getApi(SmartAppsCoreApi::class.java).getSmartAppsInternalConfig().demoUri)
    }

    /** An activity that subscribes to the registry, as the kit's started screens do. */
    class StartedActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            super.onCreate(savedInstanceState)
            ApiHelpers.getApi(MultiActivityApi::class.java).activityRegistry.subscribe(lifecycle, this)
        }
    }

    @Test
    fun starterOpensTheTrampolineWhichClosesWhenTheStartedScreenResumes() {
        install()
        val multiActivity = ApiHelpers.getApi(MultiActivityApi::class.java)

        multiActivity.activityStarter.startActivity(Intent(app, StartedActivity::class.java), "smartapp-1")

        val launcher = shadowOf(app).nextStartedActivity
        assertEquals("ru.melrano.sdakit.multiactivity.presentation.TransparentActivity", launcher.component!!.className)
        assertTrue(launcher.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
        @Suppress("UNCHECKED_CAST")
        val trampolineClass = Class.forName(launcher.component!!.className) as Class<Activity>
        val trampoline = Robolectric.buildActivity(trampolineClass, launcher).create().get()

        val target = shadowOf(trampoline).nextStartedActivity
        assertEquals(StartedActivity::class.java.name, target.component!!.className)
        assertEquals("smartapp-1", target.getStringExtra(ActivityStarter.STARTER_IDENTIFIER_KEY))
        assertFalse(trampoline.isFinishing)

        Robolectric.buildActivity(StartedActivity::class.java, target).setup()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertTrue(trampoline.isFinishing)
    }
}
