/*
 * Declares the TLS material a client exposes: a key store, a trust manager, an SSL context and a
 * hostname verifier. It also adds a helper that turns a certificate into an OkHttp pin string, and
 * constants for the certificate type and protocol.
 */
package modern.payments.clientBle.data.network.client.ssl

import java.security.KeyStore
import java.security.cert.X509Certificate

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

import okhttp3.CertificatePinner.Companion.sha256Hash

interface SSLInteractor {
    val keyStore: KeyStore

    val customX509TrustManager: X509TrustManager

    val customSSLContext: SSLContext

    val hostnameVerifier: HostnameVerifier

    /**
     * The result is "sha256/" followed by the base64 SHA-256 hash of the certificate's public key.
     */
    fun X509Certificate.pinSha256(): String =
        String::plus.invoke("sha256/", sha256Hash().base64())

    companion object {
        const val CERTIFICATE_TYPE = "X.509"
        const val PROTOCOL = "TLS"
    }
}
