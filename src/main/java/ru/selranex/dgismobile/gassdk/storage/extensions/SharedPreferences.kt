package ru.selranex.dgismobile.gassdk.storage.extensions

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Flow for boolean shared preference with given [key].
 *
 * @param key Preference key
 * @param defaultValue Value to return if this preference does not exist
 */
fun SharedPreferences.getBooleanFlow(key: String, defaultValue: Boolean = false): Flow<Boolean> {
    // Each collector gets its own listener registration, and the flow stays open until that
    // collector is cancelled.
    return callbackFlow {
        // A null k never equals key, so a callback with a null key sends nothing.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, k ->
            if (k == key) {
                // The listener cannot suspend, so trySend is used; its result is ignored, so a
                // value that cannot be buffered is not delivered.
                trySend(sharedPreferences.getBoolean(k, defaultValue))
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        // This lambda keeps listener strongly reachable while collecting; SharedPreferences holds
        // listeners weakly, so without it updates could stop.
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart {
        // Runs before the listener is registered, so a collector gets the current value first and
        // later changes after it.
        emit(getBoolean(key, defaultValue))
    }
}

/**
 * Flow for float shared preference with given [key].
 *
 * @param key Preference key
 * @param defaultValue Value to return if this preference does not exist
 */
fun SharedPreferences.getFloatFlow(key: String, defaultValue: Float = 0f): Flow<Float> {
    return callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, k ->
            if (k == key) {
                trySend(sharedPreferences.getFloat(k, defaultValue))
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart {
        emit(getFloat(key, defaultValue))
    }
}

/**
 * Flow for Int shared preference with given [key].
 *
 * @param key Preference key
 * @param defaultValue Value to return if this preference does not exist
 */
fun SharedPreferences.getIntFlow(key: String, defaultValue: Int = 0): Flow<Int> {
    return callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, k ->
            if (k == key) {
                trySend(sharedPreferences.getInt(k, defaultValue))
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart {
        emit(getInt(key, defaultValue))
    }
}

/**
 * Flow for Long shared preference with given [key].
 *
 * @param key Preference key
 * @param defaultValue Value to return if this preference does not exist
 */
fun SharedPreferences.getLongFlow(key: String, defaultValue: Long = 0L): Flow<Long> {
    return callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, k ->
            if (k == key) {
                trySend(sharedPreferences.getLong(k, defaultValue))
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart {
        emit(getLong(key, defaultValue))
    }
}

/**
 * Flow for String shared preference with given [key].
 *
 * @param key Preference key
 * @param defaultValue Value to return if this preference does not exist
 */
fun SharedPreferences.getStringFlow(key: String, defaultValue: String = ""): Flow<String> {
    return callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, k ->
            if (k == key) {
                // getString returns a nullable value; falling back to defaultValue keeps the
                // flow's type non-null.
                trySend(sharedPreferences.getString(k, defaultValue) ?: defaultValue)
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart {
        emit(getString(key, defaultValue) ?: defaultValue)
    }
}

/**
 * Flow for StringSet shared preference with given [key].
 *
 * @param key Preference key
 * @param defaultValue Value to return if this preference does not exist
 */
fun SharedPreferences.getStringSetFlow(
    key: String,
    defaultValue: Set<String> = setOf()
): Flow<Set<String>> {
    return callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, k ->
            if (k == key) {
                // Same null fallback as for strings, so the emitted set is never null.
                trySend(sharedPreferences.getStringSet(k, defaultValue) ?: defaultValue)
            }
        }
        registerOnSharedPreferenceChangeListener(listener)
        awaitClose { unregisterOnSharedPreferenceChangeListener(listener) }
    }.onStart {
        emit(getStringSet(key, defaultValue) ?: defaultValue)
    }
}
