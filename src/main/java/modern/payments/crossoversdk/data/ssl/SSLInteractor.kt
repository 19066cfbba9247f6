package modern.payments.crossoversdk.data.ssl

import okhttp3.CertificatePinner.Companion.sha256Hash
import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.X509TrustManager

/**
 * Contract for providing a custom [SSLContext], TrustManager, key store
 * and hostname verifier, plus SHA-256 certificate pins
 */
interface SSLInteractor {

    val customSSLContext: SSLContext

    val customX509TrustManager: X509TrustManager

    val keyStore: KeyStore

    val hostnameVerifier: HostnameVerifier

    /**
     * Builds a pin in OkHttp CertificatePinner form: "sha256/" plus the Base64 SHA-256 hash of the
     * certificate's public key.
     */
    fun X509Certificate.pinSha256() =
        "sha256/" + sha256Hash().base64()

    companion object {
        // Protocol name passed to SSLContext.getInstance.
        internal const val PROTOCOL = "TLS"
    }
}
