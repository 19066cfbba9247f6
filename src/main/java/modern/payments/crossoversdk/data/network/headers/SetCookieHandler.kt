/*
 * Contract for getting, saving and clearing cookie data taken from responses. The sealed
 * CookieType tree sorts cookie kinds into required, non-required and refresh groups.
 */
package modern.payments.crossoversdk.data.network.headers

import okhttp3.Response

@Suppress("HorizontalLineLength")
interface SetCookieHandler {
    /**
     * addCookieHeader passes true only for the sessionIdWeb, authWeb and listCardsWeb paths.
     */
    fun getSetCookieData(useRefresh: Boolean): String
    fun saveSetCookieData(response: Response)
    fun clearSetCookieData()

    sealed interface CookieType {
        sealed interface Required : CookieType {
            object SPDM : Required
        }

        sealed interface NonRequired : CookieType {
            object GeoSticky : NonRequired
        }

        sealed interface Refreshes : CookieType {
            object RefreshToken : Refreshes
            object KeyId : Refreshes
        }
    }
}
