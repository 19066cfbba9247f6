package modern.payments.crossoversdk.data.ssl

import java.security.KeyStore
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import modern.payments.crossoversdk.data.ssl.SSLInteractor.Companion.PROTOCOL

/**
 * Checks server certificates and host names with the platform defaults, without pins; used by the clients that run before the
 * remote config (and its pins) is known.
 */
internal class UnsafeSslInteractorImpl : SSLInteractor {

    override val keyStore: KeyStore by lazy {
        KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    }

    private val defaultTrustManager: X509TrustManager =
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm()).run {
            init(null as KeyStore?)
            trustManagers.filterIsInstance<X509TrustManager>().first()
        }

    override val customX509TrustManager: X509TrustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
            defaultTrustManager.checkClientTrusted(chain, authType)
        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) =
            defaultTrustManager.checkServerTrusted(chain, authType)
        override fun getAcceptedIssuers(): Array<X509Certificate> = defaultTrustManager.acceptedIssuers
    }

    override val customSSLContext: SSLContext by lazy {
        SSLContext.getInstance(PROTOCOL).apply { init(null, arrayOf(customX509TrustManager), null) }
    }

    override val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
