package ru.melrano.sdakit.smartapps.domain.webview

import android.webkit.WebView
import ru.melrano.sdakit.smartapps.domain.config.SmartAppsInternalConfig

/**
 * Loads a smart app's page into its WebView.
 */
interface WebViewUrlLoader {

    /** Returns the address that was loaded. */
    fun load(webView: WebView, url: String): String
}

/**
 * Loads the given address, or the demo address when the flags force one.
 */
internal class WebViewUrlLoaderImpl(
    private val config: SmartAppsInternalConfig
) : WebViewUrlLoader {

    override fun load(webView: WebView, url: String): String {
        val target = config.demoUri ?: url
        webView.loadUrl(target)
        return target
    }
}
