/*
 * Contract for pulling data out of responses and adding headers to outgoing requests, together
 * with the header names involved. Both methods suspend. addHeaders returns a request instead of
 * changing its argument, so callers must carry on with the returned value.
 */
package modern.payments.clientBle.data.network.client.headers

import modern.payments.crossoversdk.util.extension.decodeBase64
import okhttp3.Request
import okhttp3.Response

interface HttpHeadersHandler {
    suspend fun processHeadersData(response: Response)

    /**
     * OkHttp requests are immutable, so the result is a new request that replaces the original.
     */
    suspend fun addHeaders(request: Request): Request

    companion object {
        const val ACCEPT_LANGUAGE = "Accept-Language"
        const val AUTHORIZATION = "Authorization"
        const val RQ_UID = "RqUID"
        const val LOCAL_SESSION_ID = "localSessionId"
        const val USER_ID = "userId"
        const val USER_TM = "UserTm"
        const val OS = "OS"
        const val SDK_VERSION = "sdkVersion"
        const val ORDER_NUMBER = "orderNumber"
        const val MERCHANT_LOGIN = "merchantLogin"
        const val COOKIE = "Cookie"
        const val B3_TRACE_ID = "x-b3-traceid"
        const val B3_SPAN_ID = "x-b3-spanid"
        const val X_SYSTEM_ID = "X-System-Id"
        const val IP_ADDRESS = "X-Net-Add-Source"
        const val APP_NAME = "appName"
        const val DEVICE_NAME = "deviceName"
        /**
         * Unlike the other names, this value is decoded from Base64 when the companion loads, so
         * it cannot be const.
         */
        val STATIC_SYSTEM_ID_HEADER = "U0JFUlBBWV9TREs=".decodeBase64()
    }
}
