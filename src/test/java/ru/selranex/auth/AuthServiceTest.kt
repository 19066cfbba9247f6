package ru.selranex.auth

import android.content.SharedPreferences
import authserver.AuthServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.selranex.androidhelpers.SharedPreferencesHelper
import ru.selranex.auth.data.api.IAuthService
import ru.selranex.qsdk.UserInfoProvider

/**
 * Token check and refresh through the app's own Koin container (authModule, started by the
 * Application) against the local auth server, whose URL is stored where WebApiUrls reads it.
 */
@RunWith(RobolectricTestRunner::class)
class AuthServiceTest {
    companion object {
        // AuthRetrofitClient keeps its first client for the process, so one server serves all.
        val server by lazy { AuthServer() }
    }

    private lateinit var prefs: SharedPreferences
    private lateinit var refresh: String

    @Before
    fun signIn() {
        prefs = SharedPreferencesHelper.getQAndroidSharedPreference(RuntimeEnvironment.getApplication())
        val session = server.signIn()
        refresh = session[1]
        prefs.edit().putString("AuthServerUrl", server.url()).putString("AuthToken", session[0])
            .putString("RefreshToken", session[1]).commit()
        server.setUnavailable(null)
        server.requests().clear()
    }

    private fun check(): Boolean = runBlocking {
        KoinJavaComponent.get<IAuthService>(IAuthService::class.java)
            .checkCurrentToken(KoinJavaComponent.get(UserInfoProvider::class.java))
    }

    @Test
    fun anExpiredTokenIsRefreshedAndAValidOneIsKept() {
        assertTrue(check())
        assertEquals(1, server.requests().size)

        server.expireAccessToken(refresh)
        assertTrue(check())
        assertTrue(server.requests()[2].startsWith("POST /2.1/oauth/token client_id=v4-android&refresh_token=$refresh"))
        val token = prefs.getString("AuthToken", null)!!
        assertTrue(token != server.requests()[1].substringAfter("/token/").substringBefore("?"))
        assertEquals(token, KoinJavaComponent.get<UserInfoProvider>(UserInfoProvider::class.java).token)
        assertTrue(check())
        assertEquals(4, server.requests().size)
    }

    @Test
    fun aRefusedRefreshSignsOutAndARetryableErrorKeepsTheSession() {
        server.expireAccessToken(refresh)
        server.setUnavailable("server_error")
        assertFalse(check())
        assertEquals(refresh, prefs.getString("RefreshToken", null))

        server.setUnavailable(null)
        prefs.edit().putString("RefreshToken", "unknown").commit()
        assertFalse(check())
        assertNull(prefs.getString("AuthToken", null))
        assertNull(prefs.getString("RefreshToken", null))

        server.requests().clear()
        assertFalse(check())
        assertTrue(server.requests().isEmpty())
    }
}
