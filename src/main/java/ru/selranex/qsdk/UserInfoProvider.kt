/*
 * Caches the auth token, app instance id and user agent stored in SharedPreferences and publishes
 * the token through a StateFlow. A change listener re-reads whichever of those keys changes, so
 * writes from updateSession, resetSession or other code keep the cache current; refresh token and
 * times stay uncached.
 */
package ru.selranex.qsdk

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class UserInfoProvider(private val prefs: SharedPreferences) {

  companion object {
    private const val APP_INSTANCE_ID_KEY = "AppInstanceId"
    private const val AUTH_TOKEN_KEY = "AuthToken"
    private const val USER_AGENT_KEY = "UserAgent"
    private const val REFRESH_TOKEN_KEY = "RefreshToken"
    private const val TOKEN_EXPIRES_AT_KEY = "AuthTokenExpiresAt"
    private const val TOKEN_CREATED_AT_KEY = "AuthTokenCreatedAt"
  }

  /**
   * Null only until init copies the stored token in; absent keys read as the empty string.
   */
  private var _tokenFlow = MutableStateFlow<String?>(null)
  val tokenFlow: StateFlow<String?> = _tokenFlow

  private var _token: String? = prefs.getString(AUTH_TOKEN_KEY, "")

  val token: String?
    get() = _token

  private var _appInstanceId: String? = prefs.getString(APP_INSTANCE_ID_KEY, "")

  val appInstanceId: String?
    get() = _appInstanceId

  private var _userAgent: String? = prefs.getString(USER_AGENT_KEY, "")

  val userAgent: String?
    get() = _userAgent

  /** The refresh token of the session the auth server issued; null when there is none. */
  val refreshToken: String?
    get() = prefs.getString(REFRESH_TOKEN_KEY, null)?.takeIf { it.isNotEmpty() }

  /** Stores the session the auth server issued (the access token then reaches tokenFlow). */
  fun updateSession(session: ru.selranex.auth.domain.entity.TokenReplyResult.Session) {
    prefs.edit()
      .putString(AUTH_TOKEN_KEY, session.accessToken)
      .putString(REFRESH_TOKEN_KEY, session.refreshToken)
      .putInt(TOKEN_EXPIRES_AT_KEY, session.expiresIn)
      .putInt(TOKEN_CREATED_AT_KEY, session.createdAt)
      .commit()
  }

  /** Drops the session: the user is signed out. */
  fun resetSession() {
    // Removing the token key fires the listener, which re-reads it as the empty string, so
    // tokenFlow emits an empty string, not null.
    prefs.edit()
      .remove(AUTH_TOKEN_KEY)
      .remove(REFRESH_TOKEN_KEY)
      .remove(TOKEN_EXPIRES_AT_KEY)
      .remove(TOKEN_CREATED_AT_KEY)
      .commit()
  }

  val hasUserInfo: Boolean
    get() = !_token.isNullOrEmpty() && !_appInstanceId.isNullOrEmpty()

  /**
   * Held in a field because SharedPreferences keeps listeners only weakly; an inline listener
   * could be collected and stop updating.
   */
  private val authListener = object : SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
      when (key) {
        AUTH_TOKEN_KEY -> {
          _token = prefs.getString(AUTH_TOKEN_KEY, "")
          _tokenFlow.value = _token
        }
        APP_INSTANCE_ID_KEY -> _appInstanceId = prefs.getString(APP_INSTANCE_ID_KEY, "")
        USER_AGENT_KEY -> _userAgent = prefs.getString(USER_AGENT_KEY, "")
        else -> {}
      }
    }
  }

  /**
   * Runs after the property initializers above, so _token is loaded and authListener is non-null
   * when registered.
   */
  init {
    _tokenFlow.value = _token
    prefs.registerOnSharedPreferenceChangeListener(authListener)
  }
}
