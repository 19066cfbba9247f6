package modern.payments.clientBle.data.storage.datastore

import androidx.datastore.preferences.core.stringPreferencesKey

/**
 * Зашифрованное хранилище SDK (карты с токенами, refresh-токен и идентификатор ключа)
 */
interface SecurePreferences : CustomDataStorePreferences {

    object Keys {
        val STORAGE_CARD_PREF_KEY = stringPreferencesKey("STORAGE_CARD_PREF_KEY")
        val REFRESH_TOKEN_PREF_KEY = stringPreferencesKey("REFRESH_TOKEN_PREF_KEY")
        val KEY_ID_PREF_KEY = stringPreferencesKey("KEY_ID_PREF_KEY")
    }
}
