/*
 * Defines an analytics backend that is set up with a uuid and string flags. Events are passed to
 * it as a list of parameters.
 */
package ru.melrano.sdakit.core.analytics.domain

import androidx.annotation.Keep

@Keep
interface CoreAnalytics {

    fun setUp(uuid: String, flags: Map<String, String>)

    fun logError(throwable: Throwable)

    fun logMessage(message: String)

    fun setUserProperty(name: String, value: String)

    fun logEvent(
        eventName: String,
        eventParams: List<Analytics.EventParam>
    )
}
