/*
 * Opens an encrypted preferences store under an AES-256 GCM master key and exposes it through the
 * CustomSharedPreferences helpers. The instance stays null until initialize succeeds, so callers
 * should check isInitialized before typed reads or writes. Each failed open wipes the stored file
 * and retries, and one counter limits the attempts across all initialize calls on this object.
 */
package modern.payments.crossoversdk.data.storage.impl

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import modern.payments.crossoversdk.data.storage.CustomSharedPreferences
import modern.payments.crossoversdk.util.logging.LoggerFacade

class SecureSharedPreferences(private val applicationContext: Context) :
    CustomSharedPreferences {

    override var sharedPreferences: SharedPreferences? = null

    /**
     * Counts every initialize call over this object's lifetime, retries included, and is never
     * reset.
     */
    private var increment: Int = 0
    private val MAX_INCREMENT = 10

    private fun createMasterKey(): MasterKey {

        // Requests a 256-bit AES key in GCM mode with no padding under the default master key
        // alias, usable without user authentication.
        val spec = KeyGenParameterSpec.Builder(
            MasterKey.DEFAULT_MASTER_KEY_ALIAS,
            KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
        )
            .setKeySize(256)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setUserAuthenticationRequired(false)
            .build()

        return MasterKey.Builder(applicationContext)
            .setKeyGenParameterSpec(spec)
            .build()
    }

    fun dropSavedData() {

        // Errors while clearing are only logged, so a failed wipe does not stop initialize from
        // retrying.
        runCatching {

            sharedPreferences?.run {

                edit {
                    clear()
                }
            } ?: let {

                // When no encrypted instance is open, the raw file with the same name is cleared
                // directly.
                val preferences = applicationContext.getSharedPreferences(
                    CROSSOVER_ENCRYPTED_DATA,
                    Context.MODE_PRIVATE
                )

                preferences.edit {
                    clear()
                }
            }

            LoggerFacade.log(message = "SharedPreferences successfully cleared!")
        }.fold(onFailure = {
            LoggerFacade.log(message = "Exception on dropSavedData(): $it")
        }, onSuccess = {})
    }

    fun initialize() {

        ++increment
        // The instance is discarded before reopening only on the tenth call. Calls after the tenth
        // skip this step and do not retry on failure, so a store that fails nine times gets one
        // more attempt and then stays null.
        if (increment == MAX_INCREMENT) sharedPreferences = null

        val sharedPreferencesResult = runCatching {

            EncryptedSharedPreferences.create(
                applicationContext,
                CROSSOVER_ENCRYPTED_DATA,
                createMasterKey(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }

        // Any failure to open the encrypted storage wipes the saved data before retrying
        val encryptedPreferences = sharedPreferencesResult.fold(
            onFailure = {
                dropSavedData()
                null
            },
            onSuccess = { it }
        )

        // A successful open replaces any earlier instance, while a failed open leaves the field as
        // it was.
        if (encryptedPreferences != null) {
            sharedPreferences = encryptedPreferences
            LoggerFacade.log(message = "SecureSharedPreferences successfully initialized!")
        } else if (increment < MAX_INCREMENT) {
            // Retries after the wipe until the encrypted store opens or the attempts run out.
            initialize()
        }
    }

    /**
     * Becomes true only after a successful open, and turns false again if the tenth call's reopen
     * fails.
     */
    val isInitialized get() = sharedPreferences != null

    companion object {
        private const val CROSSOVER_ENCRYPTED_DATA = "CROSSOVER_ENCRYPTED_DATA"
    }
}
