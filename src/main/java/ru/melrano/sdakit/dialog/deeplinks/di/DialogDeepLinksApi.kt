/*
 * Publishes the RootDeepLinkRouter that DialogComponent consumes through its DialogDeepLinksApi
 * dependency.
 */
package ru.melrano.sdakit.dialog.deeplinks.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.dialog.deeplinks.domain.RootDeepLinkRouter

interface DialogDeepLinksApi: Api {
    val rootDeepLinkRouter: RootDeepLinkRouter
}
