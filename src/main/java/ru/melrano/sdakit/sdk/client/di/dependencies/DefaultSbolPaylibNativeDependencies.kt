/*
 * Gives the native payment module a deep-link provider that does nothing: it ignores every link,
 * reports itself unavailable and returns an empty scheme.
 */
package ru.melrano.sdakit.sdk.client.di.dependencies

import androidx.annotation.Keep
import ru.melrano.sdakit.paylibnative.api.presentation.DeepLinkProvider
import ru.melrano.sdakit.paylibnative.di.SbolPaylibNativeDependencies

@Keep
class DefaultSbolPaylibNativeDependencies: SbolPaylibNativeDependencies {
    /**
     * A single instance is created per dependencies object and returned on every read.
     */
    override val deepLinkProvider: DeepLinkProvider = NoOpDeepLinkProvider()

    private class NoOpDeepLinkProvider : DeepLinkProvider {
        override fun openDeepLink(deeplink: String) {
            // no op
        }

        // Always false, whatever was passed to openDeepLink.
        override fun isAvailable(): Boolean {
            return false
        }

        override fun deepLinkScheme(): String {
            return ""
        }
    }
}
