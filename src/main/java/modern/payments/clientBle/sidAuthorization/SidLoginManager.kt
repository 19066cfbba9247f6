/*
 * Drives an app-to-app authorization round trip: UriBuilder assembles an authorization URI with
 * client, scope, state, nonce and redirect parameters, login records that URI's state and nonce
 * and opens it with an extra auth type parameter, and getSidAuthResult later reads the reply
 * intent's data URI. The state and nonce held between those two calls are the only shared state,
 * so login must run before getSidAuthResult for the state check to pass, and a result call that
 * finds a data URI clears both.
 */
package modern.payments.clientBle.sidAuthorization

import android.content.Context
import android.content.Intent
import android.net.Uri
import modern.payments.crossoversdk.util.extension.decodeBase64

class SidLoginManager {

    private var stateApp: String? = null
    private var nonceApp: String? = null

    /**
     * Falls back to the default URI when uri is null; true means no installed activity can handle
     * a VIEW intent for that URI.
     */
    fun checkBankAppIsNotInstalled(context: Context, uri: String?): Boolean =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri ?: DEFAULT_BANK_APP_AUTH_URI)).resolveActivity(context.packageManager) == null

    /**
     * Stores state and nonce from the outgoing URI so the reply can be matched; a missing
     * parameter stores null. Returns true whenever startActivity returns normally.
     */
    fun login(context: Context, uri: Uri): Boolean {
        stateApp = uri.getQueryParameter(STATE)
        nonceApp = uri.getQueryParameter(NONCE)

        context.startActivity(Intent(
            Intent.ACTION_VIEW,
            uri.buildUpon().appendQueryParameter(
                AUTH_TYPE,
                APP_2_APP_AUTH_TYPE
            ).build()
        ))
        return true
    }

    fun getSidAuthResult(intent: Intent): SidAuthResultModel {
        val sidAuthResult = SidAuthResultModel()

        // Without a data URI the default model is returned unchanged and the stored state and
        // nonce are kept.
        intent.data ?: return sidAuthResult

        val state = intent.data!!.getQueryParameter(STATE)
        // Success needs an authorization code and a returned state equal to the stored one; for
        // example, stored s1 with reply state s1 and code c passes, while reply state s2 fails.
        sidAuthResult.isSuccess = isSuccess(intent) && checkState(state)

        if(sidAuthResult.isSuccess!!) {
            sidAuthResult.state = state
            // The nonce comes from the value stored by login, not from the reply.
            sidAuthResult.nonce = nonceApp
            sidAuthResult.authCode = intent.data!!.getQueryParameter(AUTH_CODE)
        } else {
            sidAuthResult.errorDescription = getErrorText(intent.data!!)
            sidAuthResult.errorCode = intent.data!!.getQueryParameter(ERROR_CODE)
        }

        // Cleared, so a later reply carrying a non-null state fails the state check.
        stateApp = null
        nonceApp = null
        return sidAuthResult
    }

    private fun isSuccess(intent: Intent) = intent.data != null && intent.data!!.getQueryParameter(AUTH_CODE) != null

    private fun getErrorText(data: Uri): String? =
        when {
            // A description that is absent or is the literal text null falls through to the state
            // check, then to the generic error.
            data.getQueryParameter(ERROR_DESCRIPTION).let { it != null && it != "null" } -> data.getQueryParameter(ERROR_DESCRIPTION)
            !checkState(data.getQueryParameter(STATE)) -> STATE_ERROR
            else -> BASE_ERROR
        }

    /**
     * String?.equals treats two nulls as equal, so with nothing stored only a reply without a
     * state parameter matches.
     */
    private fun checkState(state: String?): Boolean = stateApp.equals(state)

    companion object {

        private const val AUTH_CODE = "code"
        private const val ERROR_CODE = "error_code"
        private const val ERROR_DESCRIPTION = "error"
        private const val STATE = "state"

        private const val BASE_ERROR = "internal_error"
        private const val STATE_ERROR = "invalid_state"

        private const val NONCE = "nonce"
        private const val CLIENT_ID = "client_id"
        private const val REDIRECT_URI = "redirect_uri"
        private const val SCOPE = "scope"
        private const val CODE_CHALLENGE = "code_challenge"
        private const val CODE_CHALLENGE_METHOD = "code_challenge_method"
        private const val LOGIN_HINT = "login_hint"

        private const val AUTH_TYPE = "auth_type"
        private const val APP_2_APP_AUTH_TYPE = "app2app"

        private val DEFAULT_BANK_APP_AUTH_URI = "c2JlcmJhbmtpZGxvZ2luOi8vc2JlcmJhbmtpZA==".decodeBase64()

        data class UriBuilder(
            private val clientID: String,
            private val scope: String,
            private val state: String,
            private val nonce: String,
            private val redirectUri: String,
            private val customUriScheme: String? = null,
            private val codeChallenge: String? = null,
            private val codeChallengeMethod: String? = null,
            private val loginHint: String? = null
        ) {

            fun build(): Uri {
                // Without a custom scheme, the base is the default URI decoded from a Base64
                // constant.
                val builder = Uri.parse(customUriScheme ?: DEFAULT_BANK_APP_AUTH_URI).buildUpon()
                // Blank hints are skipped.
                loginHint?.let {
                    if( !loginHint.isBlank() ) {
                        builder.appendQueryParameter(LOGIN_HINT, loginHint)
                    }
                }
                // Challenge parameters are added only as a pair; one without the other adds
                // neither.
                if (codeChallenge != null && codeChallengeMethod != null) {
                    builder.appendQueryParameter(CODE_CHALLENGE, codeChallenge)
                    builder.appendQueryParameter(CODE_CHALLENGE_METHOD, codeChallengeMethod)
                }
                return builder.appendQueryParameter(CLIENT_ID, clientID)
                    .appendQueryParameter(SCOPE, scope)
                    .appendQueryParameter(STATE, state)
                    .appendQueryParameter(NONCE, nonce)
                    .appendQueryParameter(REDIRECT_URI, redirectUri)
                    .build()
            }
        }
    }
}
