package ru.melrano.sdakit

import io.reactivex.Single
import org.robolectric.RuntimeEnvironment
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingDependencies
import ru.melrano.sdakit.contacts.di.DefaultContactsDependencies
import ru.melrano.sdakit.core.config.domain.FeatureFlag
import ru.melrano.sdakit.core.config.domain.FeatureFlagManager
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.dialog.CoreDependenciesValidatorForTests
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksDependencies
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.downloads.di.DownloadsDependencies
import ru.melrano.sdakit.downloads.domain.MapperConfig
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.messages.di.MessagesDependencies
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.sdk.client.di.ApiResolverBuilder
import ru.melrano.sdakit.sdk.client.di.dependencies.DefaultSbolPaylibNativeDependencies
import ru.melrano.sdakit.sdk.client.di.dependencies.VpsPaylibPaymentDependencies
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsApiDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.spotter.config.di.SpotterConfigRemoteDependencies
import ru.melrano.sdakit.spotter.config.domain.SpotterModelDownloaderConfig
import ru.melrano.sdakit.storage.di.StorageDependencies
import ru.melrano.sdakit.vps.config.ClientInfoFactory
import ru.melrano.sdakit.vps.config.DefaultVpsTokenInvalidator
import ru.melrano.sdakit.vps.config.TokenValue
import ru.melrano.sdakit.vps.config.VPSClientConfig
import ru.melrano.sdakit.vps.config.VPSTokenProvider
import ru.melrano.sdakit.vps.config.VpsTokenMode
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies

/**
 * The kit's api registry as the app's start builds it (ApiProvidersComponent.install): the core
 * with the host's feature flags, then ApiResolverBuilder with each part's dependencies through its
 * setter. The voice server is the VPS stand-in at the given URL, opened with the host's token
 * "token-1"; [configure] replaces a part's dependencies through its setter.
 */
internal object KitRegistryForTests {

    fun install(vpsUrl: String, vararg flags: FeatureFlag, configure: ApiResolverBuilder.() -> Unit = {}) {
        ApiRegistry.clear()
        CoreDependenciesValidatorForTests.validate(RuntimeEnvironment.getApplication(), FeatureFlagManager.fromList(*flags))
        val tokens = object : VPSTokenProvider {
            override fun requestToken(requestCause: VPSTokenProvider.RequestCause) = Single.just(TokenValue.esa("token-1"))
        }
        ApiRegistry.installResolver(ApiResolverBuilder.create()
            .contacts(DefaultContactsDependencies())
            .coreGraphics(CoreGraphicsDependencies.defaultConfig())
            .dialogConfig(DialogConfigDependencies.defaultConfig())
            .dialogDeepLinks(DialogDeepLinksDependencies.defaultConfig())
            .downloads(object : DownloadsDependencies {
                override val mapperConfig = MapperConfig("127.0.0.1")
            })
            .kpss(object : KpssDependencies {})
            .messages(MessagesDependencies.defaultConfig())
            .externalCardRenderer(ExternalCardRendererDependencies.emptyRenderers)
            .paylibPayment(VpsPaylibPaymentDependencies())
            .platformLayer(PlatformLayerDependencies.defaultConfig())
            .sbolPaylibNative(DefaultSbolPaylibNativeDependencies())
            .session(SessionDependencies.empty())
            .smartAppsApi(SmartAppsApiDependencies.defaultConfig())
            .smartApps(SmartAppsDependencies.mobileConfig())
            .smartSearch(SmartSearchDependencies.defaultConfig())
            .vpsConfig(object : VpsConfigDependencies {
                override val vpsClientConfig = VPSClientConfig(
                    vpsUrl, "channel", ClientInfoFactory.create("App", "1.0", "ru.selranex.dgismobile")
                )
                override val vpsTokenMode = VpsTokenMode.SingleTokenProvider(tokens)
                override val vpsTokenInvalidator = DefaultVpsTokenInvalidator()
            })
            .spotterConfig(object : SpotterConfigRemoteDependencies {
                override val spotterModelDownloaderConfig = SpotterModelDownloaderConfig("voice-assistant/spotter", "spotter")
            })
            .storage(StorageDependencies.defaultConfig())
            .webViewScaling(WebViewScalingDependencies.defaultConfig())
            .apply(configure)
            .build().apiResolver)
    }
}
