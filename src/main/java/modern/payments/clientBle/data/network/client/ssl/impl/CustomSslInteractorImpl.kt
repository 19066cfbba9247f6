package modern.payments.clientBle.data.network.client.ssl.impl

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import modern.payments.clientBle.data.network.client.ssl.SSLInteractor
import modern.payments.clientBle.data.network.client.ssl.SSLInteractor.Companion.PROTOCOL
import modern.payments.clientBle.domain.repository.ConfigRepository
import modern.payments.clientBle.domain.util.Result

/**
 * Checks server certificates against the system trust store and, once [initSslInteractor] has
 * read them from the remote config, against the config's SHA-256 pins.
 */
class CustomSslInteractorImpl(
    private val configRepository: ConfigRepository,
) : SSLInteractor {

    @Volatile
    private var pins: Set<String> = emptySet()

    private val systemTrustManager: X509TrustManager by lazy {
        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            .apply { init(null as KeyStore?) }
            .trustManagers.filterIsInstance<X509TrustManager>().first()
    }

    override val keyStore: KeyStore by lazy {
        KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
    }

    override val customX509TrustManager: X509TrustManager = object : X509TrustManager {
        override fun checkClientTrusted(chain: Array<out X509Certificate>, authType: String) =
            systemTrustManager.checkClientTrusted(chain, authType)

        override fun checkServerTrusted(chain: Array<out X509Certificate>, authType: String) {
            systemTrustManager.checkServerTrusted(chain, authType)
            val currentPins = pins
            if (currentPins.isNotEmpty() && chain.none { it.pinSha256() in currentPins }) {
                throw CertificateException("No certificate of the chain matches the pins")
            }
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> = systemTrustManager.acceptedIssuers
    }

    override val customSSLContext: SSLContext by lazy {
        SSLContext.getInstance(PROTOCOL).apply { init(null, arrayOf(customX509TrustManager), null) }
    }

    override val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

    /**
     * Takes the pins of the remote config (the defaults until a config has been loaded).
     */
    fun initSslInteractor(): Result<Unit> = try {
        pins = configRepository.sslPins.toSet()
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
