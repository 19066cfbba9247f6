/*
 * Gathers the navigation module's services into one Api contract: the host that embeds screens,
 * the factory for its host fragment, the screen stack and its feature flag.
 */
package ru.melrano.sdakit.core.navigation.di

import androidx.annotation.Keep
import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.core.navigation.domain.HostFragmentFactory
import ru.melrano.sdakit.core.navigation.domain.Navigation
import ru.melrano.sdakit.core.navigation.domain.NavigationFeatureFlag
import ru.melrano.sdakit.core.navigation.domain.NavigationHost

@Keep
interface NavigationApi : Api {

    val navigationHost: NavigationHost
    val hostFragmentFactory: HostFragmentFactory
    val navigation: Navigation
    val navigationFeatureFlag: NavigationFeatureFlag
}
