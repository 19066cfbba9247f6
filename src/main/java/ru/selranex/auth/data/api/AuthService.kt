/*
 * Checks and refreshes the user's auth tokens against the auth API and records refresh progress as
 * tech events. checkCurrentToken asks the server about the current token and falls back to
 * refreshToken on any non-success status. refreshToken exchanges the refresh token, parses the
 * reply, and either writes the new session into the UserInfoProvider or resets it when the OAuth2
 * error type is not a retryable one. Each event is stored on a background coroutine, so the caller
 * never waits for it. Both methods report the outcome as a Boolean and turn thrown exceptions into
 * false.
 */
package ru.selranex.auth.data.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID
import ru.selranex.auth.data.utils.parseTokenReply
import ru.selranex.auth.domain.entity.TokenReplyResult
import ru.selranex.friendsonmap.domain.entity.BssTechEvent
import ru.selranex.friendsonmap.domain.repository.IBssTechEventsStorage
import ru.selranex.logging.Log
import ru.selranex.qsdk.UserInfoProvider

/**
 * Базовая реализация сервиса авторизации.
 * Отвечает за запрос токенов.
 * Не требует скоупа и привязки к UI-компонентам.
 */
internal class AuthService(
    private val api: IAuthApi,
    private val techEventsStorage: IBssTechEventsStorage,
) : IAuthService() {
    private fun sendBssEvent(
        payload: String,
        @Suppress("SameParameterValue") errorCode: Int? = null,
    ) {
        // A fresh scope per event, tied to no lifecycle: launch returns at once and the write
        // finishes on its own.
        CoroutineScope(Dispatchers.IO).launch {
            val event = BssTechEvent(
                id = UUID.randomUUID(),
                type = IBssTechEventsStorage.EventType.AuthService,
                name = payload,
                errorCode = errorCode ?: 0,
            )
            // Keyed by its own random id, so repeated events with the same name never overwrite
            // each other.
            techEventsStorage.addEvent(event.id, event)
        }
    }

    /**
     * Asks the auth server whether the current access token is still valid; a token the server
     * refuses is refreshed.
     * @return true, если токен действителен или обновлён, false - в случае ошибки.
     */
    override suspend fun checkCurrentToken(userInfo: UserInfoProvider): Boolean {
        val token = userInfo.token
        // A null or empty token means no request and no refresh attempt.
        if (token.isNullOrEmpty()) {
            return false
        }
        return try {
            // The default locale's language tag, e.g. ru-RU, goes with the check.
            val response = api.checkToken(token = token, locale = Locale.getDefault().toLanguageTag())
            // Any non-2xx answer, not only 401, triggers a refresh, and the refresh result becomes
            // this method's result.
            if (response.isSuccessful) true else refreshToken(userInfo)
        } catch (e: Exception) {
            Log.e(TAG, "CheckToken error: ${e.message}")
            // Network or parsing exceptions give false without trying a refresh.
            false
        }
    }

    /**
     * Обновляет токен на основе refresh token'а из userInfo.
     * @return true, если обновление прошло успешно, false - в случае ошибки.
     */
    override suspend fun refreshToken(userInfo: UserInfoProvider): Boolean {
        val refreshToken = userInfo.refreshToken
        // Without a refresh token nothing is sent, not even a start event.
        if (refreshToken == null) {
            return false
        } else {
            // Recorded before the request, so every attempt logs a start even if it then throws.
            sendBssEvent("tokenRefreshStarted")
            try {
                // Used as an expression, so the when must cover every TokenReplyResult case that
                // parseTokenReply can return.
                return when (val result =
                    parseTokenReply(api.refreshToken("v4-android", refreshToken))) {
                    is TokenReplyResult.Session -> {
                        userInfo.updateSession(result)
                        sendBssEvent("tokenRefreshSuccess")
                        true
                    }

                    is TokenReplyResult.SessionResponseError -> {
                        result.oauth2ErrorType?.let {
                            // For the two retryable types this yields null, which falls into the
                            // ?: branch exactly like a missing error type: a tokenRefreshError
                            // event and the session kept.
                            when (it) {
                                // ошибки, после которых можно повторить попытку
                                "temporarily_unavailable", "server_error" -> null
                                else -> {
                                    val errorCode = result.errorCode.code
                                    sendBssEvent("tokenRefreshFail", errorCode)
                                    Log.w(
                                        TAG,
                                        "refreshToken expired, reset auth session. Error: ${result.errorDescription}"
                                    )
                                    // Any other error type clears the stored session before
                                    // returning false.
                                    userInfo.resetSession()
                                    false
                                }
                            }
                        } ?: run {
                            val errorCode = result.errorCode.code
                            sendBssEvent("tokenRefreshError", errorCode)
                            Log.i(
                                TAG,
                                "Token error, can try again: ${result.errorDescription}"
                            )
                            // если значение null, нужно попробовать повторить попытку
                            false
                        }
                    }
                }
            } catch (e: Exception) {
                // Exceptions from the request or from parsing end here; the session is left
                // unchanged.
                sendBssEvent("tokenRefreshException")
                Log.e(TAG, "RefreshToken error: ${e.message}")
                return false
            }
        }
    }

    companion object {
        const val TAG = "Grym/Auth/AuthService"
    }
}
