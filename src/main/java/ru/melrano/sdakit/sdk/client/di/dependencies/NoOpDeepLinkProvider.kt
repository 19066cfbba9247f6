/*
 * Deep-link provider that rejects every deep link, reports the payment deep link as unsupported,
 * ignores open requests and returns an empty return link.
 */
package ru.melrano.sdakit.sdk.client.di.dependencies

import ru.melrano.sdakit.paylibnative.api.presentation.PaylibSberPayReturnDeepLinkProvider

internal class NoOpDeepLinkProvider : PaylibSberPayReturnDeepLinkProvider {
    override fun isDeeplinkCanBeHandled(deeplink: String): Boolean = false
    override fun isSberPayDeepLinkSupported(): Boolean = false
    override fun openSberPayDeepLink(deeplink: String) {}
    override fun provideReturnDeepLink(): String = ""
}
