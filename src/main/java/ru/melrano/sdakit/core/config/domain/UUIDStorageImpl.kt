/*
 * Persists the UUID in injected SharedPreferences under one fixed key and mirrors each write into
 * a state flow so observers see new values.
 */
package ru.melrano.sdakit.core.config.domain

import android.content.SharedPreferences

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import ru.melrano.sdakit.core.config.di.ViewPreferences

public class UUIDStorageImpl @Inject constructor(
    @ViewPreferences private val prefs: SharedPreferences
) : UUIDStorage {
    /**
     * Seeded from preferences at construction; prefs is already set, since constructor properties
     * are initialized before this line runs.
     */
    private val uuidFlow = MutableStateFlow(storedUUID)

    override var storedUUID: String?
        get() = prefs.getString(UUID_PREF_KEY, null)
        set(value) {
            // A null value is emitted as its orEmpty result, while preferences receive the null
            // itself.
            uuidFlow.tryEmit(value.orEmpty())
            prefs.edit().putString(UUID_PREF_KEY, value).apply()
        }

    override fun uuidFlow(): StateFlow<String?> = uuidFlow.asStateFlow()

    companion object {
        private const val UUID_PREF_KEY = "preference_assistant_uuid_key"
    }
}
