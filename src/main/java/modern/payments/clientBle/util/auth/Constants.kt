/*
 * Parameter keys for building authorization requests. PHONE_NUMBER maps to the wire name
 * login_hint rather than its own name.
 */
package modern.payments.clientBle.util.auth

object Constants {
    const val CLIENT_ID = "client_id"
    const val CLIENT_TYPE = "client_type"
    const val CODE_CHALLENGE = "code_challenge"
    const val CODE_CHALLENGE_METHOD = "code_challenge_method"
    const val NONCE = "nonce"
    const val PACKAGE = "package"
    const val PHONE_NUMBER = "login_hint"
    const val REDIRECT_URI = "redirect_uri"
    const val RESPONSE_TYPE = "response_type"
    const val SCOPE = "scope"
    const val STATE = "state"
    const val TOKEN = "token"
}
