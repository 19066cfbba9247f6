package ru.melrano.sdakit.sdk

import android.content.Context
import android.content.ContextWrapper
import io.reactivex.Single
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.melrano.sdakit.characters.AssistantCharacter
import ru.melrano.sdakit.characters.di.CharactersApi
import ru.melrano.sdakit.contacts.di.DefaultContactsDependencies
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.ApiHelpers
import ru.melrano.sdakit.core.di.platform.ApiProvider
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.DefaultCorePlatformDependencies
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksDependencies
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.downloads.di.DownloadsApi
import ru.melrano.sdakit.downloads.di.DownloadsDependencies
import ru.melrano.sdakit.downloads.domain.MapperConfig
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.messages.di.MessagesDependencies
import ru.melrano.sdakit.messages.processing.di.MessagesProcessingApi
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.sdk.client.di.ApiProvidersComponent
import ru.melrano.sdakit.sdk.client.di.dependencies.DefaultSbolPaylibNativeDependencies
import ru.melrano.sdakit.sdk.client.di.dependencies.VpsPaylibPaymentDependencies
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsApiDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.spotter.config.di.SpotterConfigRemoteDependencies
import ru.melrano.sdakit.spotter.config.domain.SpotterModelDownloaderConfig
import ru.melrano.sdakit.storage.di.StorageDependencies
import ru.melrano.sdakit.themes.di.ThemesApi
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.DefaultVpsTokenInvalidator
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VpsTokenMode
import ru.melrano.sdakit.vps.config.di.VpsConfigApi
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingDependencies

/**
 * The kit's install as its start makes it: the host's dependencies become the registry's
 * resolver, a resolver the caller gives wins over the built providers, and dependencies the
 * validator rejects install nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ApiProvidersComponentTest {

    private val vpsConfig = VPSClientConfig("ws://127.0.0.1:1/vps/", "channel", ClientInfoFactory.create("App", "1.0", "ru.selranex.dgismobile"))

    @After
    fun tearDown() = ApiRegistry.clear()

    private fun install(context: Context, resolver: ApiResolver?) = ApiProvidersComponent.install(
        DefaultContactsDependencies(),
        CoreAnalyticsDependencies.empty(),
        CoreConfigDependencies.empty(),
        CoreGraphicsDependencies.defaultConfig(),
        CoreLoggingDependencies.empty(),
        DefaultCorePlatformDependencies(context),
        DialogConfigDependencies.defaultConfig(),
        DialogDeepLinksDependencies.defaultConfig(),
        object : DownloadsDependencies { override val mapperConfig = MapperConfig("127.0.0.1") },
        ExternalCardRendererDependencies.emptyRenderers,
        object : KpssDependencies {},
        MessagesDependencies.defaultConfig(),
        VpsPaylibPaymentDependencies(),
        PlatformLayerDependencies.defaultConfig(),
        DefaultSbolPaylibNativeDependencies(),
        SessionDependencies.empty(),
        SmartAppsApiDependencies.defaultConfig(),
        SmartAppsDependencies.mobileConfig(),
        SmartSearchDependencies.defaultConfig(),
        object : VpsConfigDependencies {
            override val vpsClientConfig = vpsConfig
            override val vpsTokenMode = VpsTokenMode.SingleTokenProvider(object : VPSTokenProvider {
                override fun requestToken(requestCause: VPSTokenProvider.RequestCause) = Single.just(TokenValue.esa("t"))
            })
            override val vpsTokenInvalidator = DefaultVpsTokenInvalidator()
        },
        object : SpotterConfigRemoteDependencies {
            override val spotterModelDownloaderConfig = SpotterModelDownloaderConfig("remote", "local")
        },
        StorageDependencies.defaultConfig(),
        WebViewScalingDependencies.defaultConfig(),
        resolver
    )

    @Test
    fun theCallersResolverWinsOverTheBuiltProviders() {
        ApiRegistry.clear()
        val themes = ThemesApi::class.java.let { cls ->
            java.lang.reflect.Proxy.newProxyInstance(cls.classLoader, arrayOf(cls)) { _, _, _ -> null } as ThemesApi
        }
        install(RuntimeEnvironment.getApplication(), ApiResolver(mapOf(ThemesApi::class.java to ApiProvider { themes })))

        assertSame(themes, ApiHelpers.getApi(ThemesApi::class.java))
        assertEquals(vpsConfig, ApiHelpers.getApi(VpsConfigApi::class.java).vpsClientConfig)
        assertEquals(AssistantCharacter.SBER, ApiHelpers.getApi(CharactersApi::class.java).characterObserver.current())
        assertNotNull(ApiHelpers.getApi(MessagesProcessingApi::class.java))
        assertEquals(
            RuntimeEnvironment.getApplication().filesDir.resolve("local/x"),
            ApiHelpers.getApi(DownloadsApi::class.java).downloadFilesStorage.getFile("local/x")
        )
    }

    @Test
    fun downloadsKeepTheirCacheFilesUnderTheCacheDirectory() {
        ApiRegistry.clear()
        install(RuntimeEnvironment.getApplication(), null)

        assertEquals(
            RuntimeEnvironment.getApplication().cacheDir.resolve("local/x"),
            ApiHelpers.getApi(DownloadsApi::class.java).downloadCacheFilesStorage.getFile("local/x")
        )
    }

    @Test
    fun dependenciesWithoutAnApplicationContextInstallNothing() {
        ApiRegistry.clear()
        val detached = object : ContextWrapper(RuntimeEnvironment.getApplication()) {
            override fun getApplicationContext(): Context? = null
        }

        assertThrows(IllegalArgumentException::class.java) { install(detached, null) }
        assertNull(ApiRegistry.apiResolver)
    }
}
