package ru.selranex.dgismobile.gassdk.core.utils

import kotlinx.serialization.json.Json

internal object JsonFactory {

    /**
     * Built once on first access and shared by all callers.
     */
    val json by lazy {
        Json {
            c(true)
            e(true)
            d(false)
            f(true)
        }
    }
}
