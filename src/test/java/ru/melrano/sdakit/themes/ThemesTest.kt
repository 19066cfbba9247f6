package ru.melrano.sdakit.themes

import android.app.Application
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.themes.di.ThemesApiProviderModule
import ru.melrano.sdakit.themes.views.ThemedBackgroundView
import ru.selranex.dgismobile.GrymMobileActivity

/** The light/dark theme the host sets, read by the themed views through the themes component. */
@RunWith(RobolectricTestRunner::class)
class ThemesTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun install(toggleEnabled: Boolean) {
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
            object : CoreConfigDependencies {
                override val featureFlagManager = FeatureFlagManager.fromList(object : ThemesFeatureFlag {
                    override fun themeToggleEnabled() = toggleEnabled
                })
            },
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(app),
        )
        ApiRegistry.installResolver(ApiResolver(mapOf(ThemesApi::class.java to ThemesApiProviderModule.themes())))
    }

    private fun attrs(name: String): AttributeSet =
        Robolectric.buildAttributeSet().addAttribute(R.attr.backgroundColorName, name).build()

    @Test
    fun darkThemeFromTheHostRecoloursThemedViews() {
        install(toggleEnabled = true)
        val activity = Robolectric.buildActivity(GrymMobileActivity::class.java).setup().get()
        val toggle = ApiHelpers.getApi(ThemesApi::class.java).themesToggle

        val light = ThemedBackgroundView(activity, attrs("background"))
        assertEquals(ContextCompat.getColor(activity, R.color.sdakit_themes_background), (light.background as ColorDrawable).color)

        toggle.setDark()
        assertFalse(toggle.isLight())
        val dark = ThemedBackgroundView(activity, attrs("background"))
        assertEquals(ContextCompat.getColor(activity, R.color.evlatix_background_dark), (dark.background as ColorDrawable).color)
    }

    @Test
    fun toggleStaysLightWhileTheFeatureFlagIsOff() {
        install(toggleEnabled = false)
        val toggle = ApiHelpers.getApi(ThemesApi::class.java).themesToggle
        toggle.setDark()
        assertTrue(toggle.isLight())
    }

    @Test
    fun viewMadeInCodeKeepsTheDefaultBackground() {
        install(toggleEnabled = true)
        assertNull(ThemedBackgroundView(app).background)
    }

    @Test(expected = IllegalArgumentException::class)
    fun unknownColorNameFailsTheView() {
        install(toggleEnabled = true)
        ThemedBackgroundView(app, attrs("no_such_color"))
    }
}
