/*
 * Adds no members, so only what the interface itself defines applies.
 */
package ru.selranex.sberassistant.kotlinwrapper

import ru.melrano.sdakit.core.analytics.di.CoreAnalyticsDependencies

class SdkCoreAnalyticsDependencies : CoreAnalyticsDependencies
