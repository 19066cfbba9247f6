package sid.sdk.core.auth.model

/**
 * The outcome of a SID sign-in that a re-login reports: the authorization code for the partner's
 * back end and the state it was requested with.
 */
class SIDResultModel(
    val authCode: String?,
    val state: String?
)
