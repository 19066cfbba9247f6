/*
 * Supplies a user id kept in shared preferences, reading storage on every access with no in-memory
 * copy; when the read throws or yields the "-1" default, a new id from Utils is generated and
 * saved.
 */
package modern.payments.clientBle.data.network.client.headers.impl

import android.util.Log
import modern.payments.clientBle.data.network.client.headers.UserIdManager
import modern.payments.clientBle.data.storage.impl.DefaultSharedPreferences
import modern.payments.clientBle.domain.util.Utils
import modern.payments.clientBle.util.logging.LoggerFacade
import modern.payments.clientBle.util.logging.Priority

class UserIdManagerImpl(private val customSharedPreferences: DefaultSharedPreferences) : UserIdManager {

    override val userId: String get() {
        val storedUuid: String? = try {
            customSharedPreferences.getData(KEY_UUID, "-1")
        } catch (e: Exception) {
            LoggerFacade.log("tryCatchNull catch error: $e", priority = Priority.ERROR)
            Log.i("CATCH BLOCK EXCEPTION", e.toString())
            // A failed read becomes null, so a fresh id replaces it.
            null
        }
        // "-1" means no id has been stored yet
        return storedUuid?.takeIf { it != "-1" } ?: generateUuid()
    }

    private fun generateUuid(): String {
        val newUuid = Utils.generateRqUID36Sym()
        // Saving before returning makes later reads return this same id.
        customSharedPreferences.putData(KEY_UUID, newUuid)
        return newUuid
    }

    companion object {

        private const val KEY_UUID = "SPAY_KEY_UUID"
    }
}
