/*
 * Builds a DataStore migration for the CLIENT_BLE_ENCRYPTED_DATA preferences file. The file is
 * decrypted through EncryptedSharedPreferences with the SecureSharedPreferences master key. Only
 * String values are copied into the current Preferences, under string keys with the same names.
 */
package modern.payments.clientBle.data.storage.datastore

import android.content.Context
import androidx.datastore.migrations.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.security.crypto.EncryptedSharedPreferences
import modern.payments.clientBle.data.storage.impl.SecureSharedPreferences
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

/**
 * Миграция данных из [EncryptedSharedPreferences] в новое хранилище на базе [EncryptedDataStore].
 * Переносятся только строковые значения, остальные игнорируются.
 */
internal fun sharedPrefsMigration(context: Context) =
  SharedPreferencesMigration<Preferences>(
    context = context,
    sharedPreferencesName = "CLIENT_BLE_ENCRYPTED_DATA",
  ) { _, currentData ->
    val securedData: Map<String, *> = try {
      // The file is opened with these key and value schemes so that all returns decrypted names
      // and values.
      EncryptedSharedPreferences.create(
        context,
        "CLIENT_BLE_ENCRYPTED_DATA",
        SecureSharedPreferences.createMasterKey(context),
        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
      ).all
    } catch (error: Exception) {
      LoggerFacade.log(
        message = "EncryptedSharedPreferences migration catch error $error",
        throwable = error,
        priority = Priority.ERROR,
      )
      // An empty map leaves the loop below idle, so the migration returns currentData unchanged.
      emptyMap<String, Any?>()
    }

    val preferences = currentData.toMutablePreferences()
    for ((key, data) in securedData) {
      // Any non-String value, such as an Int 5, is skipped.
      if (data is String) {
        preferences[stringPreferencesKey(key)] = data
      }
    }

    preferences.toPreferences()
  }
