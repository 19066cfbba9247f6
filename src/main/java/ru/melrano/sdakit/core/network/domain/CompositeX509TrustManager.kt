package ru.melrano.sdakit.core.network.domain

import java.security.KeyStore
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/**
 * Trusts what the system trusts, and also chains that end at one of the PEM [certificates].
 */
internal open class CompositeX509TrustManager(
    certificates: List<String>
) : X509TrustManager {

    protected val trustManagers: List<X509TrustManager> =
        listOfNotNull(systemTrustManager(), extraTrustManager(certificates))

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {
        checkAny { it.checkClientTrusted(chain, authType) }
    }

    override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {
        checkAny { it.checkServerTrusted(chain, authType) }
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> =
        trustManagers.flatMap { it.acceptedIssuers.asList() }.toTypedArray()

    protected open fun onRejected(error: CertificateException) = Unit

    private fun checkAny(check: (X509TrustManager) -> Unit) {
        var lastError: CertificateException? = null
        for (manager in trustManagers) {
            try {
                check(manager)
                return
            } catch (e: CertificateException) {
                lastError = e
            }
        }
        val error = lastError ?: CertificateException("No trust manager")
        onRejected(error)
        throw error
    }

    private companion object {
        fun systemTrustManager(): X509TrustManager? = trustManagerOf(null)

        fun extraTrustManager(certificates: List<String>): X509TrustManager? {
            if (certificates.isEmpty()) return null
            val factory = CertificateFactory.getInstance("X.509")
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null, null) }
            certificates.forEachIndexed { index, pem ->
                factory.generateCertificates(pem.byteInputStream()).forEachIndexed { n, cert ->
                    keyStore.setCertificateEntry("extra-$index-$n", cert)
                }
            }
            return trustManagerOf(keyStore)
        }

        fun trustManagerOf(keyStore: KeyStore?): X509TrustManager? {
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(keyStore)
            return factory.trustManagers.filterIsInstance<X509TrustManager>().firstOrNull()
        }
    }
}
