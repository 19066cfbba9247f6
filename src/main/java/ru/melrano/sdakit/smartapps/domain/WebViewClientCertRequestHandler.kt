package ru.melrano.sdakit.smartapps.domain

import android.net.http.SslError
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebView

import androidx.annotation.Keep

/**
 * SmartApps in WebView
 *
 * To use SmartApps, pass the implementation of [SmartAppsDependencies] to the SDK.
 * For example use [MobileSmartAppsDependencies].
 *
 * [WebViewClientCertRequestHandler] may be used to handle if TLS client certificates are requested by the server.
 */
@Keep
public interface WebViewClientCertRequestHandler {
    /**
     * Handles if TLS client certificates are requested by the server.
     * SDK implementation will call this method via WebViewClient.onReceivedClientCertRequest.
     *
     * @returns true if client certificate is returned (via call of ClientCertRequest.proceed within this method),
     * otherwise return false to let the SDK handle the request normally
     */
    public fun handle(webView: WebView?, request: ClientCertRequest?, host: String): Boolean

    /**
     * Handles if TLS certificate errors occur.
     * SDK implementation will call this method via WebViewClient.onReceivedSslError.
     *
     * @returns true if the call should report that the user action was not handled (via call of SslErrorHandler.cancel within this method),
     * otherwise return false to let the SDK handle the error normally
     */
    public fun handleError(webView: WebView?, handler: SslErrorHandler?, error: SslError?, host: String): Boolean
}
