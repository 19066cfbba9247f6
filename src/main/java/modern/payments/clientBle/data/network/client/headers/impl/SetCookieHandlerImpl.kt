package modern.payments.clientBle.data.network.client.headers.impl

import java.util.concurrent.ConcurrentHashMap
import modern.payments.clientBle.data.network.client.headers.SetCookieHandler
import modern.payments.clientBle.data.storage.datastore.SecurePreferences
import okhttp3.Response

/**
 * Keeps the session cookies the gateway sets. The refresh token and its key id outlive the
 * session in the encrypted store; the other cookies are held in memory only.
 */
internal class SetCookieHandlerImpl(
    private val securePreferences: SecurePreferences,
) : SetCookieHandler {

    private val sessionCookies = ConcurrentHashMap<String, String>()

    override suspend fun saveSetCookieData(response: Response) {
        response.headers(SET_COOKIE).forEach { header ->
            // Only the name=value pair is kept; attributes such as Path or Expires are dropped.
            val pair = header.substringBefore(';').trim()
            val name = pair.substringBefore('=', missingDelimiterValue = "").trim()
            val value = pair.substringAfter('=', missingDelimiterValue = "").trim()
            if (name.isEmpty()) return@forEach
            when (name.toCookieType()) {
                SetCookieHandler.CookieType.Refreshes.RefreshToken ->
                    securePreferences.putData(SecurePreferences.Keys.REFRESH_TOKEN_PREF_KEY, value)
                SetCookieHandler.CookieType.Refreshes.KeyId ->
                    securePreferences.putData(SecurePreferences.Keys.KEY_ID_PREF_KEY, value)
                else -> sessionCookies[name] = value
            }
        }
    }

    override suspend fun getSetCookieData(useRefresh: Boolean): String {
        val cookies = sessionCookies.entries.map { (name, value) -> "$name=$value" }.toMutableList()
        if (useRefresh) {
            securePreferences.getData(SecurePreferences.Keys.REFRESH_TOKEN_PREF_KEY)
                ?.let { cookies += "$REFRESH_TOKEN_COOKIE=$it" }
            securePreferences.getData(SecurePreferences.Keys.KEY_ID_PREF_KEY)
                ?.let { cookies += "$KEY_ID_COOKIE=$it" }
        }
        return cookies.joinToString("; ")
    }

    override fun clearSetCookieData() {
        sessionCookies.clear()
    }

    private fun String.toCookieType(): SetCookieHandler.CookieType? = when (this) {
        REFRESH_TOKEN_COOKIE -> SetCookieHandler.CookieType.Refreshes.RefreshToken
        KEY_ID_COOKIE -> SetCookieHandler.CookieType.Refreshes.KeyId
        SPDM_COOKIE -> SetCookieHandler.CookieType.Required.SPDM
        GEO_STICKY_COOKIE -> SetCookieHandler.CookieType.NonRequired.GeoSticky
        else -> null
    }

    private companion object {
        const val SET_COOKIE = "Set-Cookie"
        const val REFRESH_TOKEN_COOKIE = "refreshToken"
        const val KEY_ID_COOKIE = "keyId"
        const val SPDM_COOKIE = "SPDM"
        const val GEO_STICKY_COOKIE = "GeoSticky"
    }
}
