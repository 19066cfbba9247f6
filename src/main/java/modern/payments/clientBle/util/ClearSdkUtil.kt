/*
 * Tears down SDK state: it wipes stored auth, secure preferences, cookies and the boarding cache,
 * stops BLE and releases its instance, and on a stage change also drops the stored BLE config.
 * Every method is a suspend function, so callers must run them in a coroutine.
 */
package modern.payments.clientBle.util

import android.util.Log
import modern.payments.clientBle.data.network.client.headers.SetCookieHandler
import modern.payments.clientBle.data.storage.datastore.SecurePreferences
import modern.payments.clientBle.domain.auth.AuthHandler
import modern.payments.clientBle.domain.manager.BleManager
import modern.payments.clientBle.domain.manager.BoardingStateManager
import modern.payments.clientBle.domain.repository.ConfigRepository

class ClearSdkUtil(
    private val authHandler: AuthHandler,
    private val setCookieHandler: SetCookieHandler,
    private val bleManager: BleManager,
    private val boardingManager: BoardingStateManager,
    private val securePreferences: SecurePreferences,
    private val configRepository: ConfigRepository
) {
    /**
     * Clears saved auth data in ALL mode, then the secure preferences, cookies and boarding cache.
     */
    suspend fun clearSdkCache() {
        authHandler.clearAuthSavedData(AuthHandler.AuthDataMode.ALL)
        securePreferences.clear()
        setCookieHandler.clearSetCookieData()
        boardingManager.clearCache()
    }

    suspend fun onCloseSdk() {
        bleManager.stop(
            {
                Log.d("ClientBleAndroid", "onCloseSdk --- Success")
            }
        ) {
            Log.d("ClientBleAndroid", "onCloseSdk --- Failure ${it.bleError}")
        }
        // Runs once stop returns, whichever of the two callbacks fired.
        bleManager.clearBleInstance()
    }

    /**
     * A stage change drops the same data as clearSdkCache plus the saved BLE config.
     */
    suspend fun onStageChange() {
        clearSdkCache()
        configRepository.removeBleConfigFromStorage()
    }
}
