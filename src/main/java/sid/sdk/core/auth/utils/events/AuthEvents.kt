/*
 * Declares a sealed set of authentication events that extend SIDEvents, so a when over AuthEvents
 * can cover every case without an else branch.
 */
package sid.sdk.core.auth.utils.events

import sid.sdk.core.auth.model.SIDResultModel
import sid.sdk.core.global.utils.events.SIDEvents

sealed interface AuthEvents : SIDEvents {

    data class ReLoginStatus(
        val result: SIDResultModel,
        val continueAppToWeb: (String) -> Unit
    ) : AuthEvents

    object WebAuthReject : AuthEvents

    object ReLoginStatusReject : AuthEvents

    object ReLoginIsLite : AuthEvents

    /**
     * Both fields have defaults, so WebViewError() carries no link and uriIsNull set to false.
     */
    data class WebViewError(val errorLink : String? = null,  val uriIsNull : Boolean = false) : AuthEvents

}
