/*
 * Builds and holds an EncryptedSharedPreferences store kept in one named file and encrypted with
 * an AES-256 GCM keystore key. initialize() creates the key and the store, clears the file and
 * calls itself again after each failure, and sets sharedPreferences only on success, which
 * isInitialized() reports. dropSavedData() clears the file through the open store or, before one
 * exists, through a plain preferences handle of the same name.
 */
package modern.payments.clientBle.data.storage.impl

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import modern.payments.clientBle.data.storage.CustomSharedPreferences
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

class SecureSharedPreferences(
    private val applicationContext: Context,
) : CustomSharedPreferences {
    /**
     * Stays null until a create in initialize() succeeds, and is set back to null on the call that
     * reaches the attempt limit.
     */
    override var sharedPreferences: SharedPreferences? = null

    companion object {
        const val ENCRYPTED_PREFS_FILE_NAME =
            "CLIENT_BLE_ENCRYPTED_DATA"

        /**
         * Requests a 256-bit key under the library's default alias, usable to encrypt and decrypt
         * with GCM and no padding, with no user authentication needed.
         */
        internal fun createMasterKey(context: Context): MasterKey {
            val keySpec =
                KeyGenParameterSpec
                    .Builder(
                        MasterKey.DEFAULT_MASTER_KEY_ALIAS,
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT,
                    ).setKeySize(256)
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(false)
                    .build()

            val masterKey =
                MasterKey
                    .Builder(context)
                    .setKeyGenParameterSpec(keySpec)
                    .build()

            return masterKey
        }
    }

    private val MAX_INCREMENT = 10
    private var increment = 0

    // Повторяет попытку создания зашифрованного хранилища, сбрасывая сохраненные данные при ошибке
    fun initialize() {
        // The counter is raised before the check: starting from zero, the tenth call sets the
        // field to null before trying, and if that try fails the retries stop because 10 < 10 is
        // false.
        if (MAX_INCREMENT == ++increment) {
            sharedPreferences = null
        }
        runCatching {
            val masterKeyAlias = createMasterKey(applicationContext)
            EncryptedSharedPreferences.create(
                applicationContext,
                ENCRYPTED_PREFS_FILE_NAME,
                masterKeyAlias,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM,
            )
        }.let {
            // A failed create clears stored data and initialize() is called again while the
            // counter is below MAX_INCREMENT; a success stores the instance.
            if (it.isFailure) {
                // Clears the file before the retry, so the next create starts from an empty file.
                dropSavedData()
            }
            it.getOrNull()
        }?.let {
            sharedPreferences = it
        } ?: if (increment < MAX_INCREMENT) initialize() else Unit
    }

    /**
     * Errors are logged and not rethrown, so a failed clear does not stop initialize() from
     * retrying.
     */
    fun dropSavedData(): Unit? =
        try {
            sharedPreferences?.edit {
                clear()
            } ?: applicationContext
                .getSharedPreferences(
                    ENCRYPTED_PREFS_FILE_NAME,
                    Context.MODE_PRIVATE,
                )?.edit {
                    clear()
                }
        } catch (e: Exception) {
            LoggerFacade.log("dropSavedData catch error: $e", priority = Priority.ERROR)
        }

    fun isInitialized(): Boolean = sharedPreferences != null
}
