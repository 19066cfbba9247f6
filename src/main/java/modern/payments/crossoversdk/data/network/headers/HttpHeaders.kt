/*
 * OkHttp extension helpers that add the stored cookie to a request and, on a response, hand the
 * headers to the cookie and x-pod-sticky handlers for saving. When no handler is passed, one is
 * created from EasyDI.entitiesMap, and InstanceNotFoundException is thrown if none is registered.
 */
package modern.payments.crossoversdk.data.network.headers

import modern.payments.crossoversdk.di.EasyDI
import modern.payments.crossoversdk.di.InstanceNotFoundException
import okhttp3.Request
import okhttp3.Response

fun Request.Builder.addCookieHeader(
    request: Request,
    setCookieHandler: SetCookieHandler = (
        EasyDI.entitiesMap[SetCookieHandler::class]
            ?: throw InstanceNotFoundException(SetCookieHandler::class)
        ).create() as SetCookieHandler
) = addHeader(
    "Cookie",
    setCookieHandler.getSetCookieData(request.shortPath() == "sessionIdWeb" || request.shortPath() == "authWeb" || request.shortPath() == "listCardsWeb")
)

private fun Request.shortPath(): String {
    // Takes the last path segment, e.g. /v1/cards/authWeb gives authWeb.
    return url.pathSegments[url.pathSize - 1]
}

fun Request.Builder.addHeaderIfNotEmpty(name: String, value: String?): Request.Builder {
    // Returns the builder unchanged for null or empty values, so no blank header is added.
    return if (value.isNullOrEmpty()) this else addHeader(name, value)
}

fun Response.processHeaders(
    setCookieHandler: SetCookieHandler = (
        EasyDI.entitiesMap[SetCookieHandler::class]
            ?: throw InstanceNotFoundException(SetCookieHandler::class)
        ).create() as SetCookieHandler,
    xPodStickyHandler: XPodStickyHandler = (
        EasyDI.entitiesMap[XPodStickyHandler::class]
            ?: throw InstanceNotFoundException(XPodStickyHandler::class)
        ).create() as XPodStickyHandler
) {
    // Both handlers read the same response; cookies are saved before the sticky header.
    setCookieHandler.saveSetCookieData(this)
    xPodStickyHandler.saveHeader(this)
}
