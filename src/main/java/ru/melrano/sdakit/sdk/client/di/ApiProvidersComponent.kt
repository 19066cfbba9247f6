/*
 * Builds the SDK's API resolver from per-module dependency objects and registers it with
 * ApiRegistry. A caller either passes one SDKDependencies object, which the short install hands to
 * every module parameter, or passes each module's dependencies separately to the full install. The
 * full install first hands the four core dependency objects to CoreDependenciesValidator. It then
 * gives the other nineteen to ApiResolverBuilder and extends the built resolver with the caller's
 * resolver when one is given. Only after that is the resolver installed, so the registry always
 * receives it in its final form.
 */
package ru.melrano.sdakit.sdk.client.di

import androidx.annotation.Keep

import ru.melrano.sdakit.contacts.di.ContactsDependencies
import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.config.di.CoreConfigDependencies
import ru.melrano.sdakit.core.di.platform.ApiRegistry
import ru.melrano.sdakit.core.di.platform.ApiResolver
import ru.melrano.sdakit.core.graphics.di.CoreGraphicsDependencies
import ru.melrano.sdakit.core.logging.di.CoreLoggingDependencies
import ru.melrano.sdakit.core.platform.di.CorePlatformDependencies
import ru.melrano.sdakit.dialog.deeplinks.di.DialogDeepLinksDependencies
import ru.melrano.sdakit.dialog.di.DialogConfigDependencies
import ru.melrano.sdakit.downloads.di.DownloadsDependencies
import ru.melrano.sdakit.external.di.ExternalCardRendererDependencies
import ru.melrano.sdakit.kpss.di.KpssDependencies
import ru.melrano.sdakit.messages.di.MessagesDependencies
import ru.melrano.sdakit.paylibpayment.di.PaylibPaymentDependencies
import ru.melrano.sdakit.paylibnative.di.SbolPaylibNativeDependencies
import ru.melrano.sdakit.platform.layer.di.PlatformLayerDependencies
import ru.melrano.sdakit.sdk.client.di.dependencies.SDKDependencies
import ru.melrano.sdakit.session.di.SessionDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsApiDependencies
import ru.melrano.sdakit.smartapps.di.SmartAppsDependencies
import ru.melrano.sdakit.smartsearch.di.SmartSearchDependencies
import ru.melrano.sdakit.spotter.config.di.SpotterConfigRemoteDependencies
import ru.melrano.sdakit.storage.di.StorageDependencies
import ru.melrano.sdakit.vps.config.di.VpsConfigDependencies
import ru.evlatix.services.assistant.host.webview.scaling.di.WebViewScalingDependencies

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this interface and
 * the install functions marked the same way.
 */
@Keep
interface ApiProvidersComponent {

    val apiResolver: ApiResolver

    companion object {
        /**
         * JvmOverloads gives Java callers a one-argument install(sdkDependencies) that passes null
         * for resolver. Every parameter receives the same object, which compiles because
         * SDKDependencies extends each of the twenty-three module dependency types.
         * AssistantAnalyticsDependencies, which it also extends, is not passed on here.
         */
        @Keep
        @JvmOverloads
        fun install(
            sdkDependencies: SDKDependencies,
            resolver: ApiResolver? = null
        ) = install(
            contactsDependencies = sdkDependencies,
            coreAnalyticsDependencies = sdkDependencies,
            coreConfigDependencies = sdkDependencies,
            coreGraphicsDependencies = sdkDependencies,
            coreLoggingDependencies = sdkDependencies,
            corePlatformDependencies = sdkDependencies,
            dialogConfigDependencies = sdkDependencies,
            dialogDeepLinksDependencies = sdkDependencies,
            downloadsDependencies = sdkDependencies,
            externalCardRendererDependencies = sdkDependencies,
            kpssDependencies = sdkDependencies,
            messagesDependencies = sdkDependencies,
            paylibPaymentDependencies = sdkDependencies,
            platformLayerDependencies = sdkDependencies,
            sbolPaylibNativeDependencies = sdkDependencies,
            sessionDependencies = sdkDependencies,
            smartAppsDependencies = sdkDependencies,
            smartSearchDependencies = sdkDependencies,
            smartAppsApiDependencies = sdkDependencies,
            vpsConfigDependencies = sdkDependencies,
            spotterConfigRemoteDependencies = sdkDependencies,
            storageDependencies = sdkDependencies,
            webViewScalingDependencies = sdkDependencies,
            resolver = resolver
        )

        /**
         * No parameter has a default, so every module must be supplied explicitly. Passing
         * distinct objects lets a caller combine, for example, DefaultSbolPaylibNativeDependencies
         * and EmptySpotterConfigDependencies with its own implementations of the other modules.
         */
        @Keep
        fun install(
            contactsDependencies: ContactsDependencies,
            coreAnalyticsDependencies: CoreAnalyticsDependencies,
            coreConfigDependencies: CoreConfigDependencies,
            coreGraphicsDependencies: CoreGraphicsDependencies,
            coreLoggingDependencies: CoreLoggingDependencies,
            corePlatformDependencies: CorePlatformDependencies,
            dialogConfigDependencies: DialogConfigDependencies,
            dialogDeepLinksDependencies: DialogDeepLinksDependencies,
            downloadsDependencies: DownloadsDependencies,
            externalCardRendererDependencies: ExternalCardRendererDependencies,
            kpssDependencies: KpssDependencies,
            messagesDependencies: MessagesDependencies,
            paylibPaymentDependencies: PaylibPaymentDependencies,
            platformLayerDependencies: PlatformLayerDependencies,
            sbolPaylibNativeDependencies: SbolPaylibNativeDependencies,
            sessionDependencies: SessionDependencies,
            smartAppsApiDependencies: SmartAppsApiDependencies,
            smartAppsDependencies: SmartAppsDependencies,
            smartSearchDependencies: SmartSearchDependencies,
            vpsConfigDependencies: VpsConfigDependencies,
            spotterConfigRemoteDependencies: SpotterConfigRemoteDependencies,
            storageDependencies: StorageDependencies,
            webViewScalingDependencies: WebViewScalingDependencies,
            resolver: ApiResolver?
        ) {
            // This call comes before the builder is created, so if it throws, nothing is built or
            // registered. These four core objects go only to the validator and are never set on
            // the builder below.
            CoreDependenciesValidator.validate(
                coreAnalyticsDependencies,
                coreConfigDependencies,
                coreLoggingDependencies,
                corePlatformDependencies
            )

            // Each of the remaining nineteen module dependency objects is set on the builder by
            // its own call before build().
            val apiResolverComponent = ApiResolverBuilder.create()
                .contacts(contactsDependencies)
                .coreGraphics(coreGraphicsDependencies)
                .dialogConfig(dialogConfigDependencies)
                .dialogDeepLinks(dialogDeepLinksDependencies)
                .downloads(downloadsDependencies)
                .kpss(kpssDependencies)
                .messages(messagesDependencies)
                .externalCardRenderer(externalCardRendererDependencies)
                .paylibPayment(paylibPaymentDependencies)
                .platformLayer(platformLayerDependencies)
                .sbolPaylibNative(sbolPaylibNativeDependencies)
                .session(sessionDependencies)
                .smartAppsApi(smartAppsApiDependencies)
                .smartApps(smartAppsDependencies)
                .smartSearch(smartSearchDependencies)
                .vpsConfig(vpsConfigDependencies)
                .spotterConfig(spotterConfigRemoteDependencies)
                .storage(storageDependencies)
                .webViewScaling(webViewScalingDependencies)
                .build()

            // This is the resolver that may be extended and is then registered; the apiResolver
            // property of the interface above is not used here.
            val apiComponent = apiResolverComponent.apiResolver
            // With a null resolver, extension is skipped and the built resolver is registered
            // unchanged.
            if (resolver != null) {
                apiComponent.extend(resolver)
            }

            // Registration comes last, so any extension is already applied when the registry
            // receives the resolver.
            ApiRegistry.installResolver(apiComponent)
        }
    }
}
