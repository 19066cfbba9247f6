/*
 * Handles WebView TLS errors by checking the server certificate against a local trust store
 * instead of the system one. When the primary error is SSL_UNTRUSTED and the host name matches, it
 * reads the X509Certificate out of the SslCertificate through reflection and asks each
 * X509TrustManager from tmFactory to validate it. One success resumes the load with proceed, and
 * any other outcome cancels it. By default, tmFactory comes from initTrustStore.
 */
package modern.payments.clientBle.presentation.view

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.SslErrorHandler
import android.webkit.WebView
import android.webkit.WebViewClient
import android.net.http.SslError
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import modern.payments.clientBle.util.logging.LoggerFacade

abstract class PhoneAuthWebViewClient(
    private val context: Context,
    private val tmFactory: TrustManagerFactory = initTrustStore(context),
) : WebViewClient() {

    @SuppressLint(
        "PrivateApi",
        "WebViewClientOnReceivedSslError",
        "DiscouragedPrivateApi",
    )
    override fun onReceivedSslError(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        startTrustedAuthorization(
            view = view,
            handler = handler,
            error = error,
        )
    }

    private fun startTrustedAuthorization(
        view: WebView,
        handler: SslErrorHandler,
        error: SslError,
    ) {
        val primaryError = error.primaryError
        // A host-name mismatch is always cancelled, whatever the chain.
        if ((primaryError == SslError.SSL_UNTRUSTED) && !error.hasError(SslError.SSL_IDMISMATCH)) {
            runCatching {
                // Сертификат сервера берётся из скрытого поля SslCertificate
                val sslCertClass = error.certificate::class.java
                // If this field is absent or holds another type, the exception goes to onFailure,
                // which cancels the load.
                val mX509CertificateField = sslCertClass.getDeclaredField("mX509Certificate")
                mX509CertificateField.isAccessible = true
                val sslCertificate = (mX509CertificateField.get(error.certificate) as X509Certificate)

                val isCertValid = tmFactory.trustManagers
                    .filterIsInstance<X509TrustManager>()
                    .any { trustManager ->
                        runCatching { trustManager.checkServerTrusted(arrayOf(sslCertificate), "generic") }
                            .isSuccess
                    }
                if (isCertValid) {
                    handler.proceed()
                    // runCatching is inline, so this return leaves startTrustedAuthorization and
                    // skips onFailure.
                    return
                } else {
                    handler.cancel()
                }
            }.onFailure { error ->
                LoggerFacade.log("WEB_VIEW: verify cert fail $error")
                handler.cancel()
            }
        } else handler.cancel()
    }

    private fun startUntrustedAuthorization(handler: SslErrorHandler) {
        handler.proceed()
    }
}
