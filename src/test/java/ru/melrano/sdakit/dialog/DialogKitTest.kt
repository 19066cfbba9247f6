package ru.melrano.sdakit.dialog

import android.app.Application
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.content.Intent
import android.net.Uri
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApi
import ru.melrano.sdakit.base.core.threading.rx.di.ThreadingRxApiProviderModule
import ru.melrano.sdakit.bottompanel.config.BottomPanelButtonFeatureFlag
import ru.melrano.sdakit.bottompanel.di.BottomPanelApi
import ru.melrano.sdakit.bottompanel.di.BottomPanelApiProviderModule
import ru.melrano.sdakit.bottompanel.model.BottomPanelButton
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.Analytics
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlag
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.domain.ImageSource
import ru.melrano.sdakit.core.logging.di.CoreLoggingApi
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.dialog.deeplinks.domain.DeepLinkHandler
import ru.melrano.sdakit.dialog.deeplinks.domain.DialogDeepLinksConfig
import ru.melrano.sdakit.dialog.deeplinks.domain.RootDeepLinkRouterImpl
import ru.melrano.sdakit.earcons.di.EarconsApi
import ru.melrano.sdakit.earcons.di.EarconsApiProviderModule
import ru.melrano.sdakit.earcons.domain.EarconEvent
import ru.melrano.sdakit.earcons.domain.config.EarconsFeatureFlag
import ru.melrano.sdakit.kpss.config.KpssFeatureFlag
import ru.melrano.sdakit.kpss.di.KpssApi
import ru.melrano.sdakit.kpss.di.KpssApiProviderModule
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.sdk.client.di.CoreDependenciesValidator

/**
 * The dialog part's apis, got through the kit's registry as its features get them, over the
 * kit's core given the host's feature flags.
 */
@RunWith(RobolectricTestRunner::class)
class DialogKitTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun install(vararg hostFlags: FeatureFlag) {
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
                override val featureFlagManager = FeatureFlagManager.fromList(*hostFlags)
            },
            CoreLoggingDependencies.empty(),
            DefaultCorePlatformDependencies(app),
        )
        ApiRegistry.installResolver(
            ApiResolver(
                mapOf(
                    ThreadingRxApi::class.java to ThreadingRxApiProviderModule().threadingRxApi(),
                    EarconsApi::class.java to EarconsApiProviderModule.earcons(),
                    BottomPanelApi::class.java to BottomPanelApiProviderModule.bottomPanel(),
                    KpssApi::class.java to KpssApiProviderModule.kpss(object : KpssDependencies {}),
                )
            )
        )
    }

    @Before
    fun setUp() = install()

    @Test
    fun earconEventsReachTheWatcherWhileTheHostTurnsEarconsOn() {
        install(object : EarconsFeatureFlag {
            override fun areEarconsEnabled() = true
        })
        val earcons = ApiHelpers.getApi(EarconsApi::class.java)
        val heard = earcons.earconEventWatcher.observeEvents().test()

        earcons.earconEventDispatcher.dispatch(EarconEvent.LISTENING_STARTED)
        earcons.earconEventDispatcher.dispatch(EarconEvent.ERROR)

        heard.assertValues(EarconEvent.LISTENING_STARTED, EarconEvent.ERROR)
    }

    @Test
    fun earconEventsAreDroppedByDefault() {
        val earcons = ApiHelpers.getApi(EarconsApi::class.java)
        val heard = earcons.earconEventWatcher.observeEvents().test()

        earcons.earconEventDispatcher.dispatch(EarconEvent.LISTENING_STOPPED)

        assertFalse(earcons.earconsFeatureFlag.areEarconsEnabled())
        heard.assertNoValues()
    }

    @Test
    fun hostSetsTheBottomPanelLeftButton() {
        install(object : BottomPanelButtonFeatureFlag {
            override val isEnabled = kotlinx.coroutines.flow.MutableStateFlow(true)
        })
        val panel = ApiHelpers.getApi(BottomPanelApi::class.java)
        assertTrue(panel.bottomPanelButtonFeatureFlag.isEnabled.value)
        assertSame(BottomPanelButton.NoButton, panel.bottomPanelConfig.leftButtonContent.value)

        val settings = BottomPanelButton.IconButton(ImageSource.ResourceImage(7), "app://settings", "Settings")
        panel.bottomPanelConfig.setLeftButtonContent(settings)

        assertEquals(settings, runBlocking { ApiHelpers.getApi(BottomPanelApi::class.java).bottomPanelConfig.leftButtonContent.first() })
    }

    @Test
    fun kpssTakesTheHostFlagsOrTheDefaults() {
        assertFalse(ApiHelpers.getApi(KpssApi::class.java).kpssFeatureFlag.isAnimatedKpssEnabled)

        install(object : KpssFeatureFlag {
            override val isAnimatedKpssEnabled = true
        })
        assertTrue(ApiHelpers.getApi(KpssApi::class.java).kpssFeatureFlag.isAnimatedKpssEnabled)
    }

    @Test
    fun deepLinksGoToTheHostHandlerOfTheirSchemeThenToTheSystem() {
        val handled = mutableListOf<Uri>()
        val config = DialogDeepLinksConfig.Builder()
            .addHostHandler("dgis", DeepLinkHandler { _, uri -> handled += uri })
            .externalUrlHandler { _, uri -> handled += uri }
            .build()
        val router = RootDeepLinkRouterImpl(config, ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory)

        assertTrue(router.route(app, "dgis://search?q=cafe"))
        assertTrue(router.route(app, "https://example.org/page"))
        assertEquals(listOf("dgis://search?q=cafe", "https://example.org/page"), handled.map { it.toString() })

        assertTrue(router.route(app, "tel:100"))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("tel:100", opened.dataString)
    }

    @Test
    fun withoutTheFallbackAnUnknownSchemeIsNotRouted() {
        val config = DialogDeepLinksConfig.Builder().useFallbackHandler(false).build()
        val router = RootDeepLinkRouterImpl(config, ApiHelpers.getApi(CoreLoggingApi::class.java).loggerFactory)

        assertFalse(router.route(app, "tel:100"))
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
