package ru.melrano.sdakit.paylibnative.api.presentation

/**
 * Opens the bank app's payment deep link for the payment screens; the host supplies it.
 */
public interface DeepLinkProvider {

    public fun openDeepLink(deeplink: String)

    /**
     * Whether a bank app that takes the payment deep link is there.
     */
    public fun isAvailable(): Boolean

    /**
     * The host's scheme the bank app returns to after the payment.
     */
    public fun deepLinkScheme(): String
}
