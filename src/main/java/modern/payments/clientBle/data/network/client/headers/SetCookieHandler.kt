/*
 * Contract for saving cookie data from responses, giving it back as a string for later requests,
 * and clearing it.
 */
package modern.payments.clientBle.data.network.client.headers

import okhttp3.Response

interface SetCookieHandler {
    suspend fun saveSetCookieData(response: Response)

    suspend fun getSetCookieData(useRefresh: Boolean): String

    fun clearSetCookieData()

    /**
     * Sealed hierarchy that groups cookie kinds as refreshes, required or non-required, so a when
     * over CookieType can be exhaustive.
     */
    sealed interface CookieType {
        sealed interface Refreshes : CookieType {
            object KeyId : Refreshes
            object RefreshToken : Refreshes
        }

        sealed interface Required : CookieType {
            object SPDM : Required
        }

        sealed interface NonRequired : CookieType {
            object GeoSticky : NonRequired
        }
    }
}
