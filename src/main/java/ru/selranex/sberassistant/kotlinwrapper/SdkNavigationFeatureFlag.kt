/*
 * Constant navigation switch: closeTinyOnLastAppClosedEnabled always returns true.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.core.navigation.domain.NavigationFeatureFlag

class SdkNavigationFeatureFlag : NavigationFeatureFlag {
    override fun closeTinyOnLastAppClosedEnabled(): Boolean = true
}
