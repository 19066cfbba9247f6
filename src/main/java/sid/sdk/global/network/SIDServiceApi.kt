package sid.sdk.global.network

import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import sid.sdk.elk.init.SIDELK
import sid.sdk.global.models.OIDCParams
import sid.sdk.ui.models.root.ELKWidget
import java.io.IOException

/**
 * The SID service as the SDK reaches it over HTTP, at the profile URL the application set
 * (SIDELK.setProfileUrl): app tokens, partner SSO links, ELK events and the widgets of each user's
 * ELK containers. Requests run on the IO dispatcher; bodies and answers are JSON.
 */
internal object SIDServiceApi {
    private val client by lazy { OkHttpClient() }
    private val gson = Gson()
    private val jsonType = "application/json".toMediaType()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** A new app token for the application, or null when the service refuses or can't be reached. */
    suspend fun issueAppToken(appId: String, oidcParams: OIDCParams): String? {
        val body = gson.toJsonTree(oidcParams).asJsonObject.apply { addProperty("appId", appId) }
        return answer("app-token", body)?.get("appToken")?.asString
    }

    /** Whether the service holds the token valid, or null when it refuses or can't be reached. */
    suspend fun isValid(appToken: String?): Boolean? =
        answer("app-token/check", mapOf("appToken" to appToken))?.get("valid")?.asBoolean

    /** The partner's link with a one-time code for the app token, or null. */
    suspend fun partnerSsoLink(appToken: String?, clientId: String?, webLink: String): String? =
        answer("partner-sso", mapOf("appToken" to appToken, "clientId" to clientId, "webLink" to webLink))
            ?.get("link")?.asString

    /** Sends an ELK event without waiting for the service. */
    fun sendElkEvent(event: Map<String, Any?>) {
        scope.launch { answer("elk/events", event) }
    }

    /**
     * The widgets of the user's container, or null when the service refuses (it knows no such
     * container); IOException when the service can't be reached.
     */
    suspend fun elkWidgets(userId: String, containerName: String): List<ELKWidget>? =
        request("elk/widgets", null, mapOf("userId" to userId, "containerName" to containerName))
            ?.let { gson.fromJson(it, Array<ELKWidget>::class.java).toList() }

    private suspend fun answer(path: String, body: Any): JsonObject? = try {
        request(path, body)?.let { gson.fromJson(it, JsonObject::class.java) }
    } catch (e: IOException) {
        null
    }

    /** The answer's body, or null when the service answers with an error; a body makes it a POST. */
    private suspend fun request(path: String, body: Any?, query: Map<String, String> = emptyMap()): String? =
        withContext(Dispatchers.IO) {
            val url = (SIDELK.profileUrl?.toHttpUrlOrNull() ?: throw IOException("no SID profile URL")).newBuilder()
                .addPathSegments(path)
                .apply { query.forEach { (name, value) -> addQueryParameter(name, value) } }
                .build()
            val request = Request.Builder().url(url)
                .apply { if (body != null) post(gson.toJson(body).toRequestBody(jsonType)) }
                .build()
            client.newCall(request).execute().use { if (it.isSuccessful) it.body?.string() else null }
        }
}
