/*
 * Holds one process-wide Tink StreamingAead built from a keyset that is kept in SharedPreferences
 * and protected by an Android Keystore master key. initialize launches the build in the caller's
 * scope, and getAead only returns it once that build has finished, so callers must let the
 * returned Job complete first. Both paths take the same mutex, so the field is written and read
 * under the lock. If building fails, the stored keyset entry is removed and the build is tried
 * once more.
 */
package modern.payments.clientBle.data.storage.datastore

import android.content.Context
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.StreamingAead
import com.google.crypto.tink.integration.android.AndroidKeysetManager
import com.google.crypto.tink.streamingaead.StreamingAeadConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import modern.payments.clientBle.data.storage.impl.SecureSharedPreferences
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

/**
 * This configuration class initializes the Tink library and creates AEAD instances for encryption
 *
 */
object TinkStreamingAead {
    private val mutex = Mutex()
    /**
     * Stays null until initialize succeeds, and is only set while the mutex is held.
     */
    private var aead: StreamingAead? = null


    suspend fun getAead(): StreamingAead {
        return mutex.withLock {
            aead ?: throw IllegalStateException("TinkEncryptionConfig is not initialized. Call initialize() first.")
        }
    }


    /**
     * Returns the launched Job. A later call after a success does nothing because aead is already
     * set. If the retry in the catch block also throws, the exception leaves the coroutine and
     * aead stays null.
     */
    fun initialize(context: Context, scope: CoroutineScope) = scope.launch {
        mutex.withLock {
            if (aead == null) {
                withContext(Dispatchers.Default) {
                    aead = try {
                        SecureSharedPreferences.createMasterKey(context)
                        createAead(context)
                    } catch (e: Exception) {
                        LoggerFacade.log("TinkStreamingAead::createAead catch error $e", e, Priority.ERROR)
                        // Removing the keyset entry makes the next build generate a new keyset
                        // instead of reading the one that failed.
                        deleteKeysetFromPrefs(context)
                        createAead(context)
                    }
                }
            }
        }
    }

    /**
     * Creates and returns an AEAD instance for streaming encryption
     *
     * @return The created AEAD instance
     */
    private fun createAead(context: Context): StreamingAead {
        StreamingAeadConfig.register()

        val builder = AndroidKeysetManager.Builder()
        // The first name is the entry that holds the keyset and the second is the preferences
        // file; deleteKeysetFromPrefs must use the same pair.
        builder.withSharedPref(
            context,
            "__androidx_security_crypto_encrypted_file_keyset__",
            "__androidx_security_crypto_encrypted_file_pref__"
        )
        builder.withKeyTemplate(KeyTemplates.get("AES256_GCM_HKDF_4KB"))
        builder.withMasterKeyUri("android-keystore://_androidx_security_master_key_")
        // Loads the keyset stored in that entry, or generates one from the template and stores it
        // when none exists.
        val keysetHandle: KeysetHandle = builder.build().keysetHandle
        val aead = keysetHandle.getPrimitive(StreamingAead::class.java)


        LoggerFacade.log("Successfully create cipher")
        return aead
    }


    /**
     * Deletes the keyset from SharedPreferences
     *
     * @param context The context for accessing SharedPreferences
     * @return true if keyset was deleted successfully, false otherwise
     */
    private fun deleteKeysetFromPrefs(context: Context): Boolean {
        return try {
            val prefs = context.getSharedPreferences(
                "__androidx_security_crypto_encrypted_file_pref__",
                Context.MODE_PRIVATE
            )

            val keysetKey = "__androidx_security_crypto_encrypted_file_keyset__"

            if (prefs.contains(keysetKey)) {
                // apply writes to disk asynchronously, but in-process readers of this file see the
                // removal at once.
                prefs.edit().remove(keysetKey).apply()
                LoggerFacade.log("Keyset $keysetKey was deleted from SharedPreferences")
                true
            } else {
                false
            }
        } catch (e: Exception) {
            LoggerFacade.log("TinkStreamingAead::deleteKeysetFromPrefs catch error $e", e, Priority.ERROR)
            false
        }
    }
}
