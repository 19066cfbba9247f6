/*
 * Defines the analytics contract for errors, messages, user properties and named events. Each
 * event parameter carries either a string value or an int value.
 */
package ru.melrano.sdakit.core.analytics.domain

import androidx.annotation.Keep

@Keep
interface Analytics {

    fun logError(throwable: Throwable)

    fun logMessage(message: String)

    fun setUserProperty(name: String, value: String)

    /**
     * The parameters arrive as a vararg, so an event can be logged with none.
     */
    fun logEvent(
        eventName: String,
        vararg eventParams: EventParam
    )

    @Keep
    data class EventParam(val name: String, val value: ParamValue)

    /**
     * [ParamValue] describes types of parameters that are supported for analytics.
     */
    @Keep
    sealed class ParamValue {

        @Keep
        data class StringValue(val data: String) : ParamValue()

        @Keep
        data class IntValue(val data: Int) : ParamValue()
    }
}
