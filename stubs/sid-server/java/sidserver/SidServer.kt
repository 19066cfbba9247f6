/*
 * Stand-in for the SID sign-in service (its OIDC/app-token back end and the ELK event intake),
 * which the SDK reaches over the network in the product. A plain in-process service: it issues
 * app tokens for a client, tells whether a token is still valid, builds the partner SSO link
 * with a one-time code, serves the ELK widgets of each user's containers, and records the ELK
 * events it is sent.
 */
package sidserver

import android.net.Uri
import java.util.UUID

object SidServer {
    /** How long an issued app token stays valid. */
    @Volatile
    var tokenLifetimeMillis: Long = 60 * 60 * 1000L

    private val tokens = HashMap<String, Long>()
    private val elkEvents = ArrayList<String>()
    private val elkWidgets = HashMap<String, List<ElkWidget>>()

    /** One widget of a user's ELK container. */
    class ElkWidget(val name: String, val title: String, val text: String)

    @Synchronized
    fun issueAppToken(appId: String, clientId: String, scope: String, redirectUri: String): String? {
        if (appId.isEmpty() || clientId.isEmpty() || scope.isEmpty() || redirectUri.isEmpty()) return null
        val token = UUID.randomUUID().toString()
        tokens[token] = System.currentTimeMillis() + tokenLifetimeMillis
        return token
    }

    @Synchronized
    fun isValid(token: String?): Boolean {
        val expiry = tokens[token ?: return false] ?: return false
        return expiry > System.currentTimeMillis()
    }

    /** The partner's link with a one-time code for a valid token, or null. */
    @Synchronized
    fun partnerSsoLink(token: String?, clientId: String?, webLink: String): String? {
        if (!isValid(token) || clientId.isNullOrEmpty()) return null
        return Uri.parse(webLink).buildUpon()
            .appendQueryParameter("client_id", clientId)
            .appendQueryParameter("code", UUID.randomUUID().toString())
            .build().toString()
    }

    @Synchronized
    fun sendElkEvent(event: String) {
        elkEvents.add(event)
    }

    @Synchronized
    fun elkEvents(): List<String> = ArrayList(elkEvents)

    /** Sets the widgets the user's container of that name holds. */
    @Synchronized
    fun putElkWidgets(userId: String, containerName: String, widgets: List<ElkWidget>) {
        elkWidgets["$userId/$containerName"] = ArrayList(widgets)
    }

    /** The widgets of the user's container, or null when the service knows no such container. */
    @Synchronized
    fun elkWidgets(userId: String, containerName: String): List<ElkWidget>? =
        elkWidgets["$userId/$containerName"]
}
