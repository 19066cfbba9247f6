package sid.sdk.elk.repo

import kotlinx.coroutines.flow.StateFlow
import sid.sdk.app_token.init.SIDAppToken
import sid.sdk.core.init.SID

/**
 * What the ELK screens read of the SDK's settings: the user's id (the app id the application set)
 * and the SID client id of the last app-token request.
 */
internal class ELKProperties {
    val userId: StateFlow<String>
        get() = SID.Settings.appIdFlow

    val clientId: StateFlow<String?>
        get() = SIDAppToken.clientIdFlow
}
