/*
 * Builds Analytics.EventParam values from a name and a raw value, wrapping the value as
 * StringValue or IntValue, and turns param lists or string maps into a single log line. The String
 * receiver extensions hold the null rules: a null Boolean, Long or String becomes an empty string,
 * and a null Int becomes 0. The named toParam functions forward to those extensions.
 */
package ru.melrano.sdakit.core.analytics.domain

fun param(name: String, value: String) =
    Analytics.EventParam(name, Analytics.ParamValue.StringValue(value))

/**
 * Stores value.toString() for any T, so a Long such as 42 becomes the text "42", and a null T
 * becomes the text "null" rather than an empty string.
 */
fun <T> param(name: String, value: T) =
    Analytics.EventParam(name, Analytics.ParamValue.StringValue(value.toString()))

fun paramInt(name: String, value: Int) =
    Analytics.EventParam(name, Analytics.ParamValue.IntValue(value))

/**
 * Encodes a flag as an IntValue, with true as 1 and false as 0.
 */
fun paramInt(name: String, value: Boolean) =
    Analytics.EventParam(
        name,
        Analytics.ParamValue.IntValue(
            when (value) {
                true -> 1
                false -> 0
            }
        )
    )

/** Build string for logging */
fun List<Analytics.EventParam>.toLogString(
    separator: String = " ",
    transform: ((Analytics.EventParam) -> CharSequence) = {
        when (val value = it.value) {
            is Analytics.ParamValue.StringValue -> "${it.name}=${value.data}"
            is Analytics.ParamValue.IntValue -> "${it.name}=${value.data}"
        }
    }
): String = this.joinToString(separator = separator, transform = transform)

/** Build string for logging */
fun Map<String, String>.toLogString(
    separator: String = " ",
    transform: ((Map.Entry<String, String>) -> CharSequence) = {
        "${it.key}=${it.value}"
    }
): String = this.entries.joinToString(separator = separator, transform = transform)

/** Convert to string param */
fun String.toParam(value: Boolean?) = Analytics.EventParam(this, Analytics.ParamValue.StringValue(value?.toString() ?: ""))

/** Convert to string param */
fun String.toParam(value: Long?) = Analytics.EventParam(this, Analytics.ParamValue.StringValue(value?.toString() ?: ""))

/** Convert to string param */
fun String.toParam(value: String?) = Analytics.EventParam(this, Analytics.ParamValue.StringValue(value ?: ""))

/** Convert to int param */
fun String.toParamInt(value: Int?) = Analytics.EventParam(this, Analytics.ParamValue.IntValue(value ?: 0))

/**
 * Without this name, the top-level function and the String.toParam extension would compile to the
 * same static JVM signature and clash. The Boolean?, Long? and String overloads can all share
 * namedParam because their JVM parameter types differ.
 */
@JvmName("namedParam")
fun toParam(name: String, value: Boolean?) = name.toParam(value)

@JvmName("namedParam")
fun toParam(name: String, value: Long?) = name.toParam(value)

@JvmName("namedParam")
fun toParam(name: String, value: String?) = name.toParam(value)
