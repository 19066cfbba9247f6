/*
 * Implements SecurePreferences by forwarding every call to an EncryptedDataStore and turning a
 * null write into removal of the key.
 */
package modern.payments.clientBle.data.storage.impl

import android.content.Context
import kotlinx.coroutines.flow.Flow
import androidx.datastore.preferences.core.Preferences
import modern.payments.clientBle.data.storage.datastore.EncryptedDataStore
import modern.payments.clientBle.data.storage.datastore.SecurePreferences

class SecurePreferencesImpl(private val context: Context) : SecurePreferences {

    /**
     * Encrypted Data Store instance.
     */
    private val encryptedDataStore: EncryptedDataStore by lazy {
        EncryptedDataStore(context)
    }

    override suspend fun <T> putData(key: Preferences.Key<T>, value: T?) {
        // A null value removes the key, so putData(key, null) has the same effect as remove(key).
        encryptedDataStore.edit { preferences ->
            if (value == null) preferences.remove(key)
            else preferences[key] = value
        }
    }

    override suspend fun <T> getData(key: Preferences.Key<T>): T? {
        return encryptedDataStore.get(key)
    }

    override fun <T> getValueOrNullFlow(key: Preferences.Key<T>): Flow<T?> {
        return encryptedDataStore.getDataFlow(key)
    }

    override suspend fun <T> remove(key: Preferences.Key<T>) {
        encryptedDataStore.edit { preferences ->
            preferences.remove(key)
        }
    }

    override suspend fun clear() {
        encryptedDataStore.clearAll()
    }

    /**
     * Checks existence by reading the value, so it is false both when the key is absent and when
     * get yields null.
     */
    override suspend fun <T> isDataExist(key: Preferences.Key<T>): Boolean {
        return encryptedDataStore.get(key) != null
    }
}
