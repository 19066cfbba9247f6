/*
 * Fills the native payment dependencies with a deep-link provider that reports no deep-link
 * support and opens nothing.
 */
package ru.melrano.sdakit.sdk.client.di.dependencies

import ru.melrano.sdakit.paylibnative.di.PaylibNativeDependencies
import ru.melrano.sdakit.paylibnative.api.presentation.PaylibSberPayReturnDeepLinkProvider

internal class DefaultPaylibNativeDependencies : PaylibNativeDependencies {
    override val deepLinkProvider: PaylibSberPayReturnDeepLinkProvider = NoOpDeepLinkProvider()
}
