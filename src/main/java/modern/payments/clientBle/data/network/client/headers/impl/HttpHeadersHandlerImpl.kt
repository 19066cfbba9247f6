package modern.payments.clientBle.data.network.client.headers.impl

import android.os.Build
import java.util.Locale
import java.util.UUID
import modern.payments.clientBle.data.network.annotation.RefreshTokenUpdate
import modern.payments.clientBle.data.network.client.headers.B3HeaderBuilder
import modern.payments.clientBle.data.network.client.headers.HttpHeadersHandler
import modern.payments.clientBle.data.network.client.headers.SetCookieHandler
import modern.payments.clientBle.data.network.client.headers.UserIdManager
import modern.payments.clientBle.data.network.client.headers.XPodStickyHandler
import modern.payments.clientBle.domain.provider.MerchantDataProvider
import modern.payments.clientBle.util.ResourceManager
import okhttp3.Request
import okhttp3.Response
import retrofit2.Invocation

/**
 * Adds the SDK headers to every gateway request and takes the session headers from every
 * response.
 */
internal class HttpHeadersHandlerImpl(
    private val setCookieHandler: SetCookieHandler,
    private val xPodStickyHandler: XPodStickyHandler,
    private val userIdManager: UserIdManager,
    private val b3HeaderBuilder: B3HeaderBuilder,
    private val merchantDataProvider: MerchantDataProvider,
    private val resourceManager: ResourceManager,
) : HttpHeadersHandler {

    override suspend fun processHeadersData(response: Response) {
        setCookieHandler.saveSetCookieData(response)
        xPodStickyHandler.saveHeader(response)
    }

    override suspend fun addHeaders(request: Request): Request {
        val merchantData = merchantDataProvider.merchantData.value
        // Calls marked @RefreshTokenUpdate also send the stored refresh cookies.
        val useRefresh = request.tag(Invocation::class.java)
            ?.method()
            ?.isAnnotationPresent(RefreshTokenUpdate::class.java) == true
        val builder = request.newBuilder()
            .header(HttpHeadersHandler.X_SYSTEM_ID, HttpHeadersHandler.STATIC_SYSTEM_ID_HEADER)
            .header(HttpHeadersHandler.RQ_UID, UUID.randomUUID().toString().replace("-", ""))
            .header(HttpHeadersHandler.LOCAL_SESSION_ID, merchantDataProvider.localSessionId)
            .header(HttpHeadersHandler.USER_ID, userIdManager.userId)
            .header(HttpHeadersHandler.USER_TM, System.currentTimeMillis().toString())
            .header(HttpHeadersHandler.OS, "Android ${Build.VERSION.RELEASE}")
            .header(HttpHeadersHandler.DEVICE_NAME, "${Build.MANUFACTURER} ${Build.MODEL}")
            .header(HttpHeadersHandler.ACCEPT_LANGUAGE, Locale.getDefault().toLanguageTag())
            .header(HttpHeadersHandler.B3_TRACE_ID, b3HeaderBuilder.traceId)
            .header(HttpHeadersHandler.B3_SPAN_ID, b3HeaderBuilder.buildSpanIdHeader())
        if (merchantData != null) {
            builder.header(HttpHeadersHandler.AUTHORIZATION, merchantData.authorization)
            builder.header(HttpHeadersHandler.APP_NAME, merchantData.applicationName)
        }
        xPodStickyHandler.takeHeader().takeIf { it.isNotEmpty() }
            ?.let { builder.header(XPodStickyHandler.X_POD_STICKY, it) }
        setCookieHandler.getSetCookieData(useRefresh).takeIf { it.isNotEmpty() }
            ?.let { builder.header(HttpHeadersHandler.COOKIE, it) }
        return builder.build()
    }
}
