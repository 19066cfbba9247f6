/*
 * Supplies an optional CoreAnalytics. The getter defaults to null, so empty() gives dependencies
 * that provide no analytics.
 */
package ru.melrano.sdakit.core.analytics.di

import androidx.annotation.Keep

import ru.melrano.sdakit.core.analytics.domain.CoreAnalytics

@Keep
interface CoreAnalyticsDependencies {
    val coreAnalytics: CoreAnalytics? get() = null

    companion object {
        @Keep
        fun empty(): CoreAnalyticsDependencies = object : CoreAnalyticsDependencies {}
    }
}
