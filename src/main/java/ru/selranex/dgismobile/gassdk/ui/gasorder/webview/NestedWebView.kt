package ru.selranex.dgismobile.gassdk.ui.gasorder.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

/**
 * Web view used inside the SDK's bottom sheets (web pages and promo landings).
 */
class NestedWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : WebView(context, attrs)
