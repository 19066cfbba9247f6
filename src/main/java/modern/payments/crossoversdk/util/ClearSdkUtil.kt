/*
 * Clears SDK state through two entry points. clearSdkCache resets the storage and cart repository
 * state and then drops all saved auth data. clearSdkCacheOnStageChange leaves those two states
 * alone and instead drops the auth data, the secure preferences and the stored Set-Cookie data.
 */
package modern.payments.crossoversdk.util

import modern.payments.crossoversdk.data.network.headers.SetCookieHandler
import modern.payments.crossoversdk.data.storage.impl.SecureSharedPreferences
import modern.payments.crossoversdk.domain.auth.AuthHandler
import modern.payments.crossoversdk.domain.repository.ProductsInCartRepository
import modern.payments.crossoversdk.domain.storage.COSdkStorage

internal class ClearSdkUtil(
    private val secureSharedPreferences: SecureSharedPreferences,
    private val authHandler: AuthHandler,
    private val setCookieHandler: SetCookieHandler,
    private val cOSdkStorage: COSdkStorage,
    private val productsInCartRepository: ProductsInCartRepository,
) {

    fun clearSdkCache() {
        cOSdkStorage.resetState()
        productsInCartRepository.resetState()

        authHandler.clearAuthSavedData(AuthHandler.AuthDataMode.ALL)
    }

    /**
     * A stage change clears persisted data only; storage and cart state are not reset here.
     */
    fun clearSdkCacheOnStageChange() {
        authHandler.clearAuthSavedData(AuthHandler.AuthDataMode.ALL)
        secureSharedPreferences.dropSavedData()
        setCookieHandler.clearSetCookieData()
    }

}
