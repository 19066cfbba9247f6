/*
 * Carries OpenID Connect request parameters for Gson, with SerializedName fixing each JSON key
 * independently of the property names.
 */
package sid.sdk.global.models

import com.google.gson.annotations.SerializedName

/**
 * Only codeChallenge and codeChallengeMethod may be null, and by default Gson leaves null fields
 * out of its JSON.
 */
class OIDCParams(
    @SerializedName("scope")
    val scope: String,
    @SerializedName("clientId")
    val clientId: String,
    @SerializedName("state")
    val state: String,
    @SerializedName("nonce")
    val nonce: String,
    @SerializedName("redirectUri")
    val redirectUri: String,
    @SerializedName("codeChallenge")
    val codeChallenge: String?,
    @SerializedName("codeChallengeMethod")
    val codeChallengeMethod: String?
)
