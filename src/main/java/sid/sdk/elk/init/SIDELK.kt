package sid.sdk.elk.init

import sid.sdk.core.init.SID

/**
 * The ELK (personal area) feature of the SDK, reached as SID.ELK with SIDELK in scope.
 */
object SIDELK {
    @Volatile
    internal var profileUrl: String? = null
        private set

    val SID.ELK: SIDELK
        get() = SIDELK

    /** The gateway URL of the user's profile that the ELK widgets load from. */
    fun setProfileUrl(url: String) {
        profileUrl = url
    }
}
