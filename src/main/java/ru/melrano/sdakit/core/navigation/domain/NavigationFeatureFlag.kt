/*
 * Adds one switch to FeatureFlag that stays off unless an implementation overrides its default of
 * false.
 */
package ru.melrano.sdakit.core.navigation.domain

import ru.melrano.sdakit.core.config.domain.FeatureFlag

interface NavigationFeatureFlag : FeatureFlag {

    fun closeTinyOnLastAppClosedEnabled(): Boolean = false
}
