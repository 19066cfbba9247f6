package ru.melrano.sdakit.core.network.domain

import java.security.cert.CertificateException
import ru.melrano.sdakit.core.logging.domain.LoggerFactory

/**
 * [CompositeX509TrustManager] that logs each rejected chain.
 */
internal class CompositeX509TrustManagerApi24(
    certificates: List<String>,
    loggerFactory: LoggerFactory
) : CompositeX509TrustManager(certificates) {

    private val logger = loggerFactory.get("CompositeX509TrustManager")

    override fun onRejected(error: CertificateException) {
        logger.w(error) { "Certificate chain rejected" }
    }
}
