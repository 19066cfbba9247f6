package org.koin.generated.DefaultKy

import android.annotation.SuppressLint
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * The web sign-in page: a WebView on the view model's link, which fills in the one-time code of
 * the SMS the user let the app read; back closes the screen.
 */
internal class WebAuthPage(private val activity: ComponentActivity) {

    @SuppressLint("SetJavaScriptEnabled")
    @Composable
    operator fun invoke() {
        val viewModel = remember { WebAuthViewModelProvider.provide() }
        val url by viewModel.url.collectAsState()
        val smsCode by viewModel.smsCode.collectAsState()
        BackHandler {
            viewModel.close()
            activity.finish()
        }
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = PageClient(viewModel)
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { webView ->
                url?.let { if (webView.url != it) webView.loadUrl(it) }
                smsCode?.let {
                    webView.evaluateJavascript(fillCode(it), null)
                    viewModel.onCodeFilled()
                }
            }
        )
    }

    private class PageClient(private val viewModel: WebAuthViewModel) : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean =
            viewModel.onNavigate(request.url)

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            if (request.isForMainFrame) viewModel.onError(request.url?.toString())
        }
    }

    private companion object {
        /** Puts the code into the page's one-time-code field, or the focused one, as typed input. */
        fun fillCode(code: String) =
            "(function(c){var e=document.querySelector('input[autocomplete=\"one-time-code\"]')||" +
                "document.activeElement;if(e){e.value=c;e.dispatchEvent(new Event('input',{bubbles:true}));}})" +
                "('$code')"
    }
}
