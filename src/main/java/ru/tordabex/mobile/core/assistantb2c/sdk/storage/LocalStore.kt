package ru.tordabex.mobile.core.assistantb2c.sdk.storage

import java.util.concurrent.ConcurrentHashMap

/** Keeps what the SDK has read once (design, localization) for the rest of the process. */
class LocalStore {
    private val values = ConcurrentHashMap<String, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> getOrPut(key: String, read: () -> T): T = values.getOrPut(key, read) as T
}
