package ru.melrano.sdakit.smartapps.presentation.webview

import android.webkit.WebResourceResponse
import ru.melrano.sdakit.messages.domain.AppInfo

/**
 * Interceptor for requests made by SmartApps.
 *
 * @suppress
 */
internal interface SmartAppSecuredRequestInterceptor {

    /**
     * Returns a response for the request or null.
     * @param url is a url for request
     * @param appInfo is a SmartApp information for device to which belongs the request
     * @param errorHandler is an optional error handler
     */
    fun intercept(
        url: String,
        appInfo: AppInfo,
        errorHandler: (() -> Unit)? = null
    ): WebResourceResponse?
}
