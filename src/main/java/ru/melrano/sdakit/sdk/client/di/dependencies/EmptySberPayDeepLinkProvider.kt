/*
 * Implements the SberPay return deep link provider as a no-op that reports no SberPay support and
 * never opens or accepts deep links.
 */
package ru.melrano.sdakit.sdk.client.di.dependencies

import ru.melrano.sdakit.paylibnative.api.presentation.PaylibSberPayReturnDeepLinkProvider

internal class EmptySberPayDeepLinkProvider : PaylibSberPayReturnDeepLinkProvider {
    override fun provideReturnDeepLink(): String = ""
    override fun isSberPayDeepLinkSupported(): Boolean = false
    override fun openSberPayDeepLink(deeplink: String) = Unit
    /**
     * Rejects every deep link, consistent with the false support flag above.
     */
    override fun isDeeplinkCanBeHandled(deeplink: String) = false
}
