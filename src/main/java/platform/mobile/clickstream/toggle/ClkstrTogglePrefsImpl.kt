/*
 * Holds, in a lazy block built during construction, the setup for an encrypted preferences store
 * named "clkstr_preferences" whose master key uses AES-256 GCM.
 */
package platform.mobile.clickstream.toggle

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

class ClkstrTogglePrefsImpl(
    private val context: Context
) {

    init {
        // the lazy holder is created here but its value is never read
        lazy {
            // Key names use deterministic SIV encryption so the same name always maps to the same
            // stored entry, while values use randomized GCM.
            EncryptedSharedPreferences.create(
                context,
                "clkstr_preferences",
                MasterKey.Builder(context)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                    .build(),
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            )
        }
    }

}
