/*
 * Builds one shared kotlinx Json configuration on first use.
 */
package ru.selranex.dgismobile.gassdk.core.utils

import kotlinx.serialization.json.Json

object JsonFactory {

    val json by lazy {
        Json {
            ignoreUnknownKeys = true
            isLenient = true
            encodeDefaults = false
            // Null or unknown enum values for properties with defaults decode to the default
            // instead of failing.
            coerceInputValues = true
        }
    }
}
