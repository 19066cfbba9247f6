package ru.melrano.sdakit.paylibnative.ui.di

import ru.melrano.sdakit.paylibnative.api.presentation.DeepLinkProvider

/**
 * What the host gives the payment screens the router opens.
 */
internal interface PaylibHostRouterDependencies {

    val deepLinkProvider: DeepLinkProvider
}
