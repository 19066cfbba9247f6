package modern.payments.crossoversdk.data.network.headers

import modern.payments.crossoversdk.data.metrics.events.impl.MetricsEventImpl
import modern.payments.crossoversdk.data.storage.impl.SecureSharedPreferences
import okhttp3.Cookie
import okhttp3.Response

/**
 * Keeps the gateway's cookies (the types in [SetCookieHandler.CookieType], each stored under its
 * cookie name) in the encrypted preferences, and sends them back in the Cookie header. The
 * refresh cookies go only to the requests that ask for them; the flow looks for them under their
 * names (X-Sdk-Refresh-Data, X-Sdk-Id-Key) to choose the refresh sign-in.
 */
internal class SetCookieHandlerImpl(
    private val sharedPreferences: SecureSharedPreferences,
    private val metricsEvent: MetricsEventImpl,
) : SetCookieHandler {

    private companion object {
        val REQUIRED = listOf(SetCookieHandler.CookieType.Required.SPDM)
        val NON_REQUIRED = listOf(SetCookieHandler.CookieType.NonRequired.GeoSticky)
        val REFRESHES = listOf(
            SetCookieHandler.CookieType.Refreshes.RefreshToken,
            SetCookieHandler.CookieType.Refreshes.KeyId,
        )

        val SetCookieHandler.CookieType.cookieName: String get() = when (this) {
            SetCookieHandler.CookieType.Refreshes.RefreshToken -> "X-Sdk-Refresh-Data"
            SetCookieHandler.CookieType.Refreshes.KeyId -> "X-Sdk-Id-Key"
            else -> javaClass.simpleName
        }
    }

    override fun getSetCookieData(useRefresh: Boolean): String {
        val types = REQUIRED + NON_REQUIRED + if (useRefresh) REFRESHES else emptyList()
        return types.mapNotNull { type ->
            sharedPreferences.getData(type.cookieName, "")
                .takeIf { it.isNotEmpty() }
                ?.let { "${type.cookieName}=$it" }
        }.joinToString("; ")
    }

    override fun saveSetCookieData(response: Response) {
        val known = (REQUIRED + NON_REQUIRED + REFRESHES).map { it.cookieName }.toSet()
        Cookie.parseAll(response.request.url, response.headers)
            .filter { it.name in known }
            .forEach { sharedPreferences.putData(it.name, it.value) }
    }

    override fun clearSetCookieData() {
        sharedPreferences.removeData(REFRESHES.map { it.cookieName }.toTypedArray())
    }
}
