/*
 * Gathers the navigation module's entry points into one Api: the screen controller, the host
 * fragment factory, the feature flag and the attachable host.
 */
package ru.melrano.sdakit.navigation.di

import ru.melrano.sdakit.core.di.platform.Api
import ru.melrano.sdakit.navigation.domain.HostFragmentFactory
import ru.melrano.sdakit.navigation.domain.Navigation
import ru.melrano.sdakit.navigation.domain.NavigationFeatureFlag
import ru.melrano.sdakit.navigation.domain.NavigationHost

public interface NavigationApi : Api {

    public val navigation: Navigation

    public val hostFragmentFactory: HostFragmentFactory

    public val navigationFeatureFlag: NavigationFeatureFlag

    public val navigationHost: NavigationHost
}
