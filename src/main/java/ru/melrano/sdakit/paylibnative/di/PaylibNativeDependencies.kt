/*
 * Declares the deep-link provider that the native payment module needs from its host.
 */
package ru.melrano.sdakit.paylibnative.di

import ru.melrano.sdakit.paylibnative.api.presentation.PaylibSberPayReturnDeepLinkProvider

public interface PaylibNativeDependencies {
    public val deepLinkProvider: PaylibSberPayReturnDeepLinkProvider
}
