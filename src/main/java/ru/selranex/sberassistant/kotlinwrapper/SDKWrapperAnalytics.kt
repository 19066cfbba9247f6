/*
 * Supplies the SDK core analytics dependency, returning the interface's default coreAnalytics
 * rather than its own.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies
import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics

internal class SDKWrapperAnalytics : CoreAnalyticsDependencies {
  override val coreAnalytics: CoreAnalytics?
    get() = super.coreAnalytics
}
