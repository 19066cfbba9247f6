package ru.melrano.sdakit.paylibnative.api.presentation

/**
 * The host's part of a SberPay payment: the deep link the bank app returns to, and opening the
 * bank app's deep link.
 */
public interface PaylibSberPayReturnDeepLinkProvider {

    public fun provideReturnDeepLink(): String

    public fun isSberPayDeepLinkSupported(): Boolean

    public fun openSberPayDeepLink(deeplink: String)

    public fun isDeeplinkCanBeHandled(deeplink: String): Boolean
}
