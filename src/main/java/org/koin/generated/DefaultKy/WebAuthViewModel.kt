package org.koin.generated.DefaultKy

import android.content.Context
import android.net.Uri
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import sid.sdk.core.auth.model.SIDResultModel
import sid.sdk.core.auth.utils.events.AuthEvents
import sid.sdk.core.global.utils.events.SIDEventBus
import sid.sdk.core.ui.screens.view.webview.SIDWebAuthActivity

/**
 * The web sign-in screen's state: the page it shows and the one-time code an SMS brought for it.
 * How the page ends goes to the app as auth events: the sign-in result (a link back to the app
 * with a code), a page that failed to load, or the user leaving before a result.
 */
internal class WebAuthViewModel {
    private val mutableUrl = MutableStateFlow<String?>(null)
    val url: StateFlow<String?>
        get() = mutableUrl

    private val mutableSmsCode = MutableStateFlow<String?>(null)
    val smsCode: StateFlow<String?>
        get() = mutableSmsCode

    @Volatile
    private var resultSent = false

    /** Opens the web sign-in screen on the link. */
    fun open(context: Context, link: String) {
        mutableUrl.value = link
        mutableSmsCode.value = null
        resultSent = false
        context.startActivity(SIDWebAuthActivity.newInstance(context, link))
    }

    /**
     * A link the page goes to: web links load in the page; a link back to the app carries the
     * sign-in result, which the app may continue with a web link of its own. Returns true when
     * the screen handles the link instead of the page.
     */
    fun onNavigate(uri: Uri?): Boolean {
        if (uri == null) {
            SIDEventBus.send(AuthEvents.WebViewError(uriIsNull = true))
            return true
        }
        if (uri.scheme == "http" || uri.scheme == "https") return false
        val code = uri.getQueryParameter("code")
        if (code == null) {
            SIDEventBus.send(AuthEvents.WebViewError(errorLink = uri.toString()))
            return true
        }
        resultSent = true
        SIDEventBus.send(AuthEvents.ReLoginStatus(SIDResultModel(code, uri.getQueryParameter("state"))) { link ->
            mutableUrl.value = link
        })
        return true
    }

    fun onError(link: String?) {
        SIDEventBus.send(AuthEvents.WebViewError(errorLink = link, uriIsNull = link == null))
    }

    /** The SMS the user let the app read: its one-time code goes into the page. */
    fun onSms(message: String?) {
        mutableSmsCode.value = Regex("\\d{4,8}").find(message ?: return)?.value ?: return
    }

    fun onCodeFilled() {
        mutableSmsCode.value = null
    }

    /** The user left the screen: without a result, the sign-in was rejected. */
    fun close() {
        if (!resultSent) SIDEventBus.send(AuthEvents.WebAuthReject)
        resultSent = true
        WebAuthSms.canceled = true
    }
}
