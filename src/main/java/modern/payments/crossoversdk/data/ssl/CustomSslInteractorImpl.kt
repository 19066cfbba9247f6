package modern.payments.crossoversdk.data.ssl

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import modern.payments.clientBle.domain.util.Result
import modern.payments.crossoversdk.common.CrossoverFeature
import modern.payments.crossoversdk.data.ssl.SSLInteractor.Companion.PROTOCOL
import modern.payments.crossoversdk.domain.model.response.FeatureName
import modern.payments.crossoversdk.domain.model.response.isFeatureEnabled
import modern.payments.crossoversdk.domain.repository.COSettingRepository
import modern.payments.crossoversdk.domain.repository.ConfigRepository

/**
 * Checks server certificates against the system trust store and, once [initSslInteractor] has
 * read them from the remote config, against the config's SHA-256 pins.
 */
class CustomSslInteractorImpl(
    private val configRepository: ConfigRepository,
    private val settingRepository: COSettingRepository,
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
     * Takes the pins of the loaded config when the config asks for pinning and the host has not
     * switched pinning off.
     */
    fun initSslInteractor(): Result<Unit> = try {
        val config = configRepository.sdkConfig
        val pinningOn = config.isFeatureEnabled(FeatureName.NEED_SSL) &&
                CrossoverFeature.SslPinningDisable !in settingRepository.enabledFeatures
        pins = if (pinningOn) config.sslPins.orEmpty().toSet() else emptySet()
        Result.Success(Unit)
    } catch (e: Exception) {
        Result.Failure(e)
    }
}
