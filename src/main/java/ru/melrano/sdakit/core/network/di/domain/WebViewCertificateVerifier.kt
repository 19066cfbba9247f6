package ru.melrano.sdakit.core.network.di.domain

/**
 * Checks a WebView's server certificate ([android.net.http.SslCertificate]) against the kit's CAs.
 */
public interface WebViewCertificateVerifier {
    public fun verifyCert(sslCertificate: Any?): Boolean
}
