/*
 * Adds one toggle to the feature flags, off unless an implementation overrides it.
 */
package ru.melrano.sdakit.navigation.domain

import ru.melrano.sdakit.core.config.domain.FeatureFlag

public interface NavigationFeatureFlag : FeatureFlag {

    public fun closeTinyOnLastAppClosedEnabled(): Boolean = false
}
