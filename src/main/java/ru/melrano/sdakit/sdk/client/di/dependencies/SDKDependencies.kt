/*
 * Combines every module dependency interface into one type, so a single implementation can be
 * passed to ApiProvidersComponent.install in place of twenty-three separate objects. Members that
 * share a name and signature across several parent interfaces merge into one, which an
 * implementation overrides once. The three payment members are redeclared here so their
 * declarations in this interface are abstract and non-null.
 */
package ru.melrano.sdakit.sdk.client.di.dependencies

import androidx.annotation.Keep
import ru.melrano.sdakit.assistant.analytics.di.AssistantAnalyticsDependencies
import ru.melrano.sdakit.contacts.di.ContactsDependencies
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksDependencies
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.downloads.di.DownloadsDependencies
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.messages.di.MessagesDependencies
import ru.melrano.sdakit.paylibpayment.api.config.BackendUrlProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibClientInfoProvider
import ru.melrano.sdakit.paylibpayment.api.domain.PaylibTokenProvider
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies
import ru.melrano.sdakit.paylibnative.di.SbolPaylibNativeDependencies
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsApiDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.spotter.config.di.SpotterConfigRemoteDependencies
import ru.melrano.sdakit.storage.di.StorageDependencies
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingDependencies

/**
 * An implementation must supply every abstract member of all these interfaces.
 * ApiProvidersComponent.install reads the object as each module type except
 * AssistantAnalyticsDependencies.
 */
@Keep
interface SDKDependencies :
    AssistantAnalyticsDependencies,
    ContactsDependencies,
    CoreAnalyticsDependencies,
    CoreConfigDependencies,
    CoreGraphicsDependencies,
    CorePlatformDependencies,
    CoreLoggingDependencies,
    DialogConfigDependencies,
    DialogDeepLinksDependencies,
    DownloadsDependencies,
    ExternalCardRendererDependencies,
    KpssDependencies,
    MessagesDependencies,
    PaylibPaymentDependencies,
    PlatformLayerDependencies,
    SbolPaylibNativeDependencies,
    SessionDependencies,
    SmartAppsDependencies,
    SmartSearchDependencies,
    SmartAppsApiDependencies,
    VpsConfigDependencies,
    SpotterConfigRemoteDependencies,
    StorageDependencies,
    WebViewScalingDependencies {

    /**
     * An override's type must be a subtype of every inherited declaration of the same member, so
     * all three are non-null, as PaylibPaymentDependencies declares them.
     */
    override val backendUrlProvider: BackendUrlProvider

    /**
     * Because this is an abstract override, any default body an inherited interface declares for
     * it is not inherited. Every implementation of SDKDependencies must provide its own.
     */
    override val clientInfoProvider: PaylibClientInfoProvider

    /**
     * Abstract here for the same reason as clientInfoProvider, so implementations cannot rely on
     * an inherited body.
     */
    override val tokenProvider: PaylibTokenProvider
}
