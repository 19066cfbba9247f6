package ru.selranex.qsdk

import android.content.SharedPreferences

internal object WebApiUrls {
  /**
   * Compile-time constant, so its value is inlined into every caller.
   */
  const val FriendsOnMapCasinoUrl = "https://api.example"

  private const val AUTH_SERVER_URL_KEY = "AuthServerUrl"
  private const val FEEDBACK_API_URL_KEY = "FeedbackApiUrl"
  private const val DEFAULT_AUTH_SERVER_URL = "https://auth.api.example/"
  private const val DEFAULT_FEEDBACK_API_URL = "https://feedback.api.example/upload"

  /** The auth server's base URL as the core stored it, else the default. */
  @JvmStatic
  fun getAuthServerUrl(prefs: SharedPreferences): String =
    prefs.getString(AUTH_SERVER_URL_KEY, null)?.takeIf { it.isNotEmpty() } ?: DEFAULT_AUTH_SERVER_URL

  /** The URL log archives are uploaded to, as the core stored it, else the default. */
  @JvmStatic
  fun getFeedbackApiUrl(prefs: SharedPreferences): String =
    prefs.getString(FEEDBACK_API_URL_KEY, null)?.takeIf { it.isNotEmpty() } ?: DEFAULT_FEEDBACK_API_URL
}
